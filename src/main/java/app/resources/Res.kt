/*
 * Every accessor here is an extension property on one of Res's three empty receiver objects, so
 * screens read them as if they were members. Most drawables are built once by a by-lazy delegate,
 * either through the file-local drawable helper or by invoking a supplier object and casting its
 * result. The alias properties near the end have plain getters that forward to another accessor
 * and so return that accessor's instance. The three strings point into one shared strings file by
 * byte offset and length, and the fonts come either from LazyDrawableGroups or from a whole .ttf
 * file. Nothing is built until it is first read.
 */
package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The Compose resource accessors that the screens import from this package (`Res.drawable.x`,
 * `Res.string.x`, `Res.font.x`), built as ResourceFactory builds its items: one ResourceItem with
 * no qualifiers per file under composeResources/phantombox.composeapp.generated.resources/, read
 * whole (-1, -1). A name that a resource table of this package holds reads that table's entry; a
 * name that stands for one of those entries under another spelling reads it too.
 */
object Res {
    /**
     * These three objects hold nothing. They exist so that the extension properties below can be
     * written and read as Res.drawable.name, Res.string.name and Res.font.name.
     */
    object drawable
    object string
    object font
}

/**
 * Shared prefix of every path below. The helper joins it with the kind folder and the file stem:
 * drawable("add_button", "add-button") gives the id drawable:add_button and the path
 * composeResources/phantombox.composeapp.generated.resources/drawable/add-button.png. The string
 * and font accessors join it with values/ and font/ in the same way.
 */
private const val DIR = "composeResources/phantombox.composeapp.generated.resources/"

/** A drawable that no table of this package holds: drawable/[file].png, id "drawable:[id]". */
private fun drawable(id: String, file: String) =
    DrawableResource("drawable:$id", setOf(ResourceItem(setOf(), "${DIR}drawable/$file.png", -1, -1)))

/**
 * Built on first read by a synchronized lazy delegate, and the same instance is returned
 * afterwards. If building throws, nothing is cached and the next read tries again. Here the
 * property name, the id suffix and the file stem are all the same.
 */
val Res.drawable.Vector: DrawableResource by lazy { drawable("Vector", "Vector") }
val Res.drawable.actionIcon: DrawableResource by lazy { drawable("actionIcon", "actionIcon") }
val Res.drawable.activateMembershipFab: DrawableResource by lazy { drawable("activateMembershipFab", "activateMembershipFab") }
val Res.drawable.activityCardImage: DrawableResource by lazy { drawable("activityCardImage", "activityCardImage") }
/**
 * The helper always appends .png, so only PNG files can be reached through it.
 */
val Res.drawable.activityCenterBackground: DrawableResource by lazy { drawable("activityCenterBackground", "activityCenterBackground") }
val Res.drawable.activityCenterImage: DrawableResource by lazy { drawable("activityCenterImage", "activityCenterImage") }
/**
 * Not built by the helper: a supplier object is created with this index and invoked once, inside
 * the lazy block, and its result is cast. A result of another type makes the cast throw
 * ClassCastException on the first read. Because the lazy value stays unset, every later read
 * throws too. ic_add_image, near the end, forwards here.
 */
val Res.drawable.add: DrawableResource by lazy { DrawableSupplierB(1).invoke() as DrawableResource }
val Res.drawable.addRoleIcon: DrawableResource by lazy { drawable("addRoleIcon", "addRoleIcon") }
val Res.drawable.addTagIcon: DrawableResource by lazy { drawable("addTagIcon", "addTagIcon") }
/**
 * Kotlin names can't hold a hyphen, so the property and id use add_button while the file on disk
 * is add-button.png. The other underscore names below map to hyphenated files the same way.
 */
val Res.drawable.add_button: DrawableResource by lazy { drawable("add_button", "add-button") }
val Res.drawable.ai_icon: DrawableResource by lazy { drawable("ai_icon", "ai-icon") }
val Res.drawable.alipayIcon: DrawableResource by lazy { drawable("alipayIcon", "alipayIcon") }
val Res.drawable.animation: DrawableResource by lazy { drawable("animation", "animation") }
/**
 * Also read through arrowIcon, whose getter forwards here, so both names yield this one lazily
 * built instance.
 */
val Res.drawable.arrow: DrawableResource by lazy { DrawableSupplierB(-1).invoke() as DrawableResource }
val Res.drawable.arrowBack: DrawableResource by lazy { drawable("arrowBack", "arrowBack") }
val Res.drawable.arrowRight: DrawableResource by lazy { drawable("arrowRight", "arrowRight") }
val Res.drawable.arrowSharp: DrawableResource by lazy { drawable("arrowSharp", "arrowSharp") }
/**
 * Another supplier type. avatar comes from it, while the neighbouring avatarBadge, avatarFrame and
 * avatarPlaceholder are plain files.
 */
val Res.drawable.avatar: DrawableResource by lazy { DrawableSupplierA(5).invoke() as DrawableResource }
val Res.drawable.avatarBadge: DrawableResource by lazy { drawable("avatarBadge", "avatarBadge") }
val Res.drawable.avatarFrame: DrawableResource by lazy { drawable("avatarFrame", "avatarFrame") }
/**
 * avatarPlaceholder here and ic_avatar_placeholder further down read avatarPlaceholder.png and
 * ic-avatar-placeholder.png: two separate resources.
 */
val Res.drawable.avatarPlaceholder: DrawableResource by lazy { drawable("avatarPlaceholder", "avatarPlaceholder") }
/**
 * backIcon forwards here. Only the index passed to the supplier decides which resource comes back.
 */
val Res.drawable.back: DrawableResource by lazy { DrawableSupplierA(6).invoke() as DrawableResource }
val Res.drawable.background: DrawableResource by lazy { drawable("background", "background") }
val Res.drawable.backgroundBottom: DrawableResource by lazy { drawable("backgroundBottom", "backgroundBottom") }
val Res.drawable.backgroundImage: DrawableResource by lazy { drawable("backgroundImage", "backgroundImage") }
val Res.drawable.backgroundTop: DrawableResource by lazy { drawable("backgroundTop", "backgroundTop") }
val Res.drawable.backtrackIcon: DrawableResource by lazy { drawable("backtrackIcon", "backtrackIcon") }
val Res.drawable.battery: DrawableResource by lazy { drawable("battery", "battery") }
val Res.drawable.batteryIcon: DrawableResource by lazy { drawable("batteryIcon", "batteryIcon") }
/**
 * A separate resource from batteryIcon above: the id differs, and so does the file
 * (battery-icon.png against batteryIcon.png). Despite the similar names, one is no alias of the
 * other.
 */
val Res.drawable.battery_icon: DrawableResource by lazy { drawable("battery_icon", "battery-icon") }
val Res.drawable.battery_item_bg: DrawableResource by lazy { DrawableSupplierA(9).invoke() as DrawableResource }
val Res.drawable.battery_item_selected_bg: DrawableResource by lazy { drawable("battery_item_selected_bg", "battery-item-selected-bg") }
val Res.drawable.benefitsTitleIcon: DrawableResource by lazy { drawable("benefitsTitleIcon", "benefitsTitleIcon") }
val Res.drawable.bindAlipayBackground: DrawableResource by lazy { drawable("bindAlipayBackground", "bindAlipayBackground") }
val Res.drawable.bindErrorBackground: DrawableResource by lazy { drawable("bindErrorBackground", "bindErrorBackground") }
/**
 * Unlike its neighbours, the id follows the property name (drawable:bg_nordauge) while the file
 * read is bind-wxpay-top-bg.png. Renaming the file means changing only the second argument.
 */
val Res.drawable.bg_nordauge: DrawableResource by lazy { drawable("bg_nordauge", "bind-wxpay-top-bg") }
val Res.drawable.bindInfoIcon: DrawableResource by lazy { drawable("bindInfoIcon", "bindInfoIcon") }
/**
 * bind_alipay_top_bg comes from a supplier, while bindAlipayBackground above reads a file
 * directly.
 */
val Res.drawable.bind_alipay_top_bg: DrawableResource by lazy { DrawableSupplierA(12).invoke() as DrawableResource }
val Res.drawable.bind_error: DrawableResource by lazy { drawable("bind_error", "bind-error") }
val Res.drawable.busyIcon: DrawableResource by lazy { drawable("busyIcon", "busyIcon") }
val Res.drawable.cameraButton: DrawableResource by lazy { drawable("cameraButton", "cameraButton") }
val Res.drawable.cancel: DrawableResource by lazy { drawable("cancel", "cancel") }
val Res.drawable.cardBackground: DrawableResource by lazy { drawable("cardBackground", "cardBackground") }
val Res.drawable.cardBottomDecoration: DrawableResource by lazy { drawable("cardBottomDecoration", "cardBottomDecoration") }
val Res.drawable.cardCornerImage: DrawableResource by lazy { drawable("cardCornerImage", "cardCornerImage") }
val Res.drawable.carousel_image: DrawableResource by lazy { drawable("carousel_image", "carousel-image") }
val Res.drawable.checkboxChecked: DrawableResource by lazy { drawable("checkboxChecked", "checkboxChecked") }
val Res.drawable.checkboxUnchecked: DrawableResource by lazy { drawable("checkboxUnchecked", "checkboxUnchecked") }
/**
 * checked and checkedIcon here, plus ic_checked further down, read checked.png, checkedIcon.png
 * and ic-checked.png: three distinct resources.
 */
val Res.drawable.checked: DrawableResource by lazy { drawable("checked", "checked") }
val Res.drawable.checkedIcon: DrawableResource by lazy { drawable("checkedIcon", "checkedIcon") }
val Res.drawable.clearIcon: DrawableResource by lazy { drawable("clearIcon", "clearIcon") }
/**
 * closeIcon and ic_close both forward here, so three names share this one instance.
 */
val Res.drawable.close: DrawableResource by lazy { DrawableSupplierA(23).invoke() as DrawableResource }
val Res.drawable.confirm: DrawableResource by lazy { drawable("confirm", "confirm") }
val Res.drawable.confirmDialogBanner: DrawableResource by lazy { drawable("confirmDialogBanner", "confirmDialogBanner") }
/**
 * Supplier-built like add and arrow, with copyIcon as its alias.
 */
val Res.drawable.copy: DrawableResource by lazy { DrawableSupplierB(5).invoke() as DrawableResource }
val Res.drawable.createRoleImage: DrawableResource by lazy { drawable("createRoleImage", "createRoleImage") }
val Res.drawable.create_musician_fee_dialog_borde: DrawableResource by lazy { drawable("create_musician_fee_dialog_borde", "create-musician-fee-dialog-borde") }
/**
 * Built by CreateStoryDrawables, another supplier type, with the same invoke-and-cast step and the
 * same ClassCastException on a wrong result type.
 */
val Res.drawable.create_story: DrawableResource by lazy { CreateStoryDrawables(22).invoke() as DrawableResource }
/**
 * defaultAvatar is a plain file, separate from the supplier-built avatar above.
 */
val Res.drawable.defaultAvatar: DrawableResource by lazy { drawable("defaultAvatar", "defaultAvatar") }
val Res.drawable.defaultSexIcon: DrawableResource by lazy { drawable("defaultSexIcon", "defaultSexIcon") }
val Res.drawable.deleteIcon: DrawableResource by lazy { drawable("deleteIcon", "deleteIcon") }
val Res.drawable.deleteTagIcon: DrawableResource by lazy { drawable("deleteTagIcon", "deleteTagIcon") }
val Res.drawable.deselectAllIcon: DrawableResource by lazy { drawable("deselectAllIcon", "deselectAllIcon") }
val Res.drawable.detailHeaderImage: DrawableResource by lazy { drawable("detailHeaderImage", "detailHeaderImage") }
val Res.drawable.detailIcon: DrawableResource by lazy { drawable("detailIcon", "detailIcon") }
val Res.drawable.dialogBackground: DrawableResource by lazy { drawable("dialogBackground", "dialogBackground") }
val Res.drawable.dialogueStoryIcon: DrawableResource by lazy { drawable("dialogueStoryIcon", "dialogueStoryIcon") }
val Res.drawable.dotSelected: DrawableResource by lazy { drawable("dotSelected", "dotSelected") }
val Res.drawable.dotUnselected: DrawableResource by lazy { drawable("dotUnselected", "dotUnselected") }
val Res.drawable.draftBoxCover: DrawableResource by lazy { drawable("draftBoxCover", "draftBoxCover") }
val Res.drawable.draftBoxIcon: DrawableResource by lazy { drawable("draftBoxIcon", "draftBoxIcon") }
val Res.drawable.draftsFab: DrawableResource by lazy { drawable("draftsFab", "draftsFab") }
/**
 * ImageDrawableProvider supplies edit_icon and, further down, expand, history, introduce_icon and
 * the three like entries.
 */
val Res.drawable.edit_icon: DrawableResource by lazy { ImageDrawableProvider(5).invoke() as DrawableResource }
/**
 * The empty-state images from here to emptyWorksImage, plus empty_likes_bg and empty_page, each
 * have their own file and id. None of them forwards to another.
 */
val Res.drawable.emptyDataImage: DrawableResource by lazy { drawable("emptyDataImage", "emptyDataImage") }
val Res.drawable.emptyFeedback: DrawableResource by lazy { drawable("emptyFeedback", "emptyFeedback") }
val Res.drawable.emptyFollowImage: DrawableResource by lazy { drawable("emptyFollowImage", "emptyFollowImage") }
val Res.drawable.emptyIcon: DrawableResource by lazy { drawable("emptyIcon", "emptyIcon") }
val Res.drawable.emptyListImage: DrawableResource by lazy { drawable("emptyListImage", "emptyListImage") }
val Res.drawable.emptyMessagesImage: DrawableResource by lazy { drawable("emptyMessagesImage", "emptyMessagesImage") }
val Res.drawable.emptyPlaceholder: DrawableResource by lazy { drawable("emptyPlaceholder", "emptyPlaceholder") }
val Res.drawable.emptyRoleImage: DrawableResource by lazy { drawable("emptyRoleImage", "emptyRoleImage") }
val Res.drawable.emptyStateImage: DrawableResource by lazy { drawable("emptyStateImage", "emptyStateImage") }
val Res.drawable.emptyVoiceImage: DrawableResource by lazy { drawable("emptyVoiceImage", "emptyVoiceImage") }
val Res.drawable.emptyWorksImage: DrawableResource by lazy { drawable("emptyWorksImage", "emptyWorksImage") }
val Res.drawable.empty_likes_bg: DrawableResource by lazy { drawable("empty_likes_bg", "empty-likes-bg") }
val Res.drawable.empty_page: DrawableResource by lazy { drawable("empty_page", "empty-page") }
val Res.drawable.expand: DrawableResource by lazy { ImageDrawableProvider(-1).invoke() as DrawableResource }
val Res.drawable.expandArrowIcon: DrawableResource by lazy { drawable("expandArrowIcon", "expandArrowIcon") }
val Res.drawable.failIcon: DrawableResource by lazy { drawable("failIcon", "failIcon") }
val Res.drawable.fansEmptyImage: DrawableResource by lazy { drawable("fansEmptyImage", "fansEmptyImage") }
val Res.drawable.fanshu_left_arrow: DrawableResource by lazy { drawable("fanshu_left_arrow", "fanshu-left-arrow") }
/**
 * female is read under three names: femaleIcon and icFemale near the end forward here.
 * femaleNormal, femaleSelected and femaleUnselected below are separate files.
 */
val Res.drawable.female: DrawableResource by lazy { HomeDrawables(25).invoke() as DrawableResource }
val Res.drawable.femaleNormal: DrawableResource by lazy { drawable("femaleNormal", "femaleNormal") }
val Res.drawable.femaleSelected: DrawableResource by lazy { drawable("femaleSelected", "femaleSelected") }
val Res.drawable.femaleUnselected: DrawableResource by lazy { drawable("femaleUnselected", "femaleUnselected") }
/**
 * One of four files per tab (DoubleDigit, Empty, Overflow, SingleDigit), repeated for the first,
 * second and third tab. Each is its own file and id.
 */
val Res.drawable.firstTabDoubleDigit: DrawableResource by lazy { drawable("firstTabDoubleDigit", "firstTabDoubleDigit") }
val Res.drawable.firstTabEmpty: DrawableResource by lazy { drawable("firstTabEmpty", "firstTabEmpty") }
val Res.drawable.firstTabOverflow: DrawableResource by lazy { drawable("firstTabOverflow", "firstTabOverflow") }
val Res.drawable.firstTabSingleDigit: DrawableResource by lazy { drawable("firstTabSingleDigit", "firstTabSingleDigit") }
/**
 * Like set_password_header further down, this maps underscores to hyphens in the file stem:
 * forget-password-header.png.
 */
val Res.drawable.forget_password_header: DrawableResource by lazy { drawable("forget_password_header", "forget-password-header") }
val Res.drawable.gender_icon: DrawableResource by lazy { drawable("gender_icon", "gender-icon") }
val Res.drawable.generateBatchIcon: DrawableResource by lazy { drawable("generateBatchIcon", "generateBatchIcon") }
val Res.drawable.getasajfaoidas: DrawableResource by lazy { drawable("getasajfaoidas", "getasajfaoidas") }
val Res.drawable.getasdzxxzx: DrawableResource by lazy { drawable("getasdzxxzx", "getasdzxxzx") }
val Res.drawable.header: DrawableResource by lazy { drawable("header", "header") }
val Res.drawable.headerBackground: DrawableResource by lazy { drawable("headerBackground", "headerBackground") }
val Res.drawable.headerDecoration: DrawableResource by lazy { drawable("headerDecoration", "headerDecoration") }
val Res.drawable.headerLogo: DrawableResource by lazy { drawable("headerLogo", "headerLogo") }
val Res.drawable.history: DrawableResource by lazy { ImageDrawableProvider(20).invoke() as DrawableResource }
val Res.drawable.history_active: DrawableResource by lazy { drawable("history_active", "history-active") }
val Res.drawable.holder: DrawableResource by lazy { drawable("holder", "holder") }
val Res.drawable.hotBadge: DrawableResource by lazy { drawable("hotBadge", "hotBadge") }
val Res.drawable.icDelete: DrawableResource by lazy { drawable("icDelete", "icDelete") }
val Res.drawable.icGenderOther: DrawableResource by lazy { drawable("icGenderOther", "icGenderOther") }
val Res.drawable.icHotSearch: DrawableResource by lazy { drawable("icHotSearch", "icHotSearch") }
/**
 * The ic_ entries from here down to ic_unchecked all follow the underscore-to-hyphen rule; for
 * example, ic_ad_free reads ic-ad-free.png.
 */
val Res.drawable.ic_ad_free: DrawableResource by lazy { drawable("ic_ad_free", "ic-ad-free") }
val Res.drawable.ic_add_next_section: DrawableResource by lazy { drawable("ic_add_next_section", "ic-add-next-section") }
val Res.drawable.ic_avatar_placeholder: DrawableResource by lazy { drawable("ic_avatar_placeholder", "ic-avatar-placeholder") }
val Res.drawable.ic_basic_chat: DrawableResource by lazy { drawable("ic_basic_chat", "ic-basic-chat") }
val Res.drawable.ic_checked: DrawableResource by lazy { drawable("ic_checked", "ic-checked") }
/**
 * icDelete above and ic_delete here read icDelete.png and ic-delete.png. They are two resources,
 * not an alias pair like those in the getter block at the end.
 */
val Res.drawable.ic_delete: DrawableResource by lazy { drawable("ic_delete", "ic-delete") }
val Res.drawable.ic_detail_arrow: DrawableResource by lazy { drawable("ic_detail_arrow", "ic-detail-arrow") }
val Res.drawable.ic_extended_play: DrawableResource by lazy { drawable("ic_extended_play", "ic-extended-play") }
val Res.drawable.ic_heartbeat_chat: DrawableResource by lazy { drawable("ic_heartbeat_chat", "ic-heartbeat-chat") }
val Res.drawable.ic_image_generation: DrawableResource by lazy { drawable("ic_image_generation", "ic-image-generation") }
val Res.drawable.ic_liked: DrawableResource by lazy { drawable("ic_liked", "ic-liked") }
val Res.drawable.ic_memory_boost: DrawableResource by lazy { drawable("ic_memory_boost", "ic-memory-boost") }
val Res.drawable.ic_reply: DrawableResource by lazy { drawable("ic_reply", "ic-reply") }
val Res.drawable.ic_rewritten: DrawableResource by lazy { drawable("ic_rewritten", "ic-rewritten") }
val Res.drawable.ic_role_add: DrawableResource by lazy { drawable("ic_role_add", "ic-role-add") }
val Res.drawable.ic_role_delete: DrawableResource by lazy { drawable("ic_role_delete", "ic-role-delete") }
val Res.drawable.ic_role_edit: DrawableResource by lazy { drawable("ic_role_edit", "ic-role-edit") }
val Res.drawable.ic_section_delete: DrawableResource by lazy { drawable("ic_section_delete", "ic-section-delete") }
val Res.drawable.ic_section_function: DrawableResource by lazy { drawable("ic_section_function", "ic-section-function") }
val Res.drawable.ic_section_function_active: DrawableResource by lazy { drawable("ic_section_function_active", "ic-section-function-active") }
val Res.drawable.ic_section_insert: DrawableResource by lazy { drawable("ic_section_insert", "ic-section-insert") }
val Res.drawable.ic_section_toggle: DrawableResource by lazy { drawable("ic_section_toggle", "ic-section-toggle") }
val Res.drawable.ic_status_done: DrawableResource by lazy { drawable("ic_status_done", "ic-status-done") }
val Res.drawable.ic_status_pending: DrawableResource by lazy { drawable("ic_status_pending", "ic-status-pending") }
val Res.drawable.ic_unchecked: DrawableResource by lazy { drawable("ic_unchecked", "ic-unchecked") }
val Res.drawable.icon: DrawableResource by lazy { drawable("icon", "icon") }
/**
 * HomeDrawables supplies female, icon_alipay and icon_battery. icon_alipay is separate from
 * alipayIcon above, which reads alipayIcon.png.
 */
val Res.drawable.icon_alipay: DrawableResource by lazy { HomeDrawables(16).invoke() as DrawableResource }
val Res.drawable.icon_battery: DrawableResource by lazy { HomeDrawables(20).invoke() as DrawableResource }
val Res.drawable.icon_times: DrawableResource by lazy { drawable("icon_times", "icon-times") }
val Res.drawable.imageFeedbackBck: DrawableResource by lazy { drawable("imageFeedbackBck", "imageFeedbackBck") }
val Res.drawable.info: DrawableResource by lazy { drawable("info", "info") }
val Res.drawable.infoIcon: DrawableResource by lazy { drawable("infoIcon", "infoIcon") }
val Res.drawable.interestBackground: DrawableResource by lazy { drawable("interestBackground", "interestBackground") }
val Res.drawable.introduce_icon: DrawableResource by lazy { ImageDrawableProvider(14).invoke() as DrawableResource }
val Res.drawable.itemArrowIcon: DrawableResource by lazy { drawable("itemArrowIcon", "itemArrowIcon") }
val Res.drawable.lightBulb: DrawableResource by lazy { drawable("lightBulb", "lightBulb") }
/**
 * like, like_off and like_on all come from the same supplier type with different indices. Only
 * like has an alias (ic_like), and liked below is a plain file.
 */
val Res.drawable.like: DrawableResource by lazy { ImageDrawableProvider(16).invoke() as DrawableResource }
val Res.drawable.like_off: DrawableResource by lazy { ImageDrawableProvider(19).invoke() as DrawableResource }
val Res.drawable.like_on: DrawableResource by lazy { ImageDrawableProvider(21).invoke() as DrawableResource }
val Res.drawable.liked: DrawableResource by lazy { drawable("liked", "liked") }
val Res.drawable.liquidblur3: DrawableResource by lazy { drawable("liquidblur3", "liquidblur3") }
val Res.drawable.listen: DrawableResource by lazy { drawable("listen", "listen") }
val Res.drawable.loginLogo: DrawableResource by lazy { drawable("loginLogo", "loginLogo") }
/**
 * HomeDrawableResource supplies logo, male and the three making_sound entries. male is also read
 * as icMale and maleIcon, and the making_sound entries are also read under the Chinese names 删除图标,
 * 试听中图标 and 试听图标.
 */
val Res.drawable.logo: DrawableResource by lazy { HomeDrawableResource(4).invoke() as DrawableResource }
val Res.drawable.making_sound_close: DrawableResource by lazy { HomeDrawableResource(6).invoke() as DrawableResource }
val Res.drawable.making_sound_listening: DrawableResource by lazy { HomeDrawableResource(8).invoke() as DrawableResource }
val Res.drawable.making_sound_play: DrawableResource by lazy { HomeDrawableResource(9).invoke() as DrawableResource }
val Res.drawable.male: DrawableResource by lazy { HomeDrawableResource(10).invoke() as DrawableResource }
val Res.drawable.maleNormal: DrawableResource by lazy { drawable("maleNormal", "maleNormal") }
val Res.drawable.maleSelected: DrawableResource by lazy { drawable("maleSelected", "maleSelected") }
val Res.drawable.maleUnselected: DrawableResource by lazy { drawable("maleUnselected", "maleUnselected") }
val Res.drawable.membershipBackground: DrawableResource by lazy { drawable("membershipBackground", "membershipBackground") }
val Res.drawable.moreFunctionsIcon: DrawableResource by lazy { drawable("moreFunctionsIcon", "moreFunctionsIcon") }
/**
 * ReportDrawableResource supplies more_icon, play, playing, refresh, remaining_times, report and
 * report_icon. Of these, play, playing, refresh and remaining_times each have one alias near the
 * end.
 */
val Res.drawable.more_icon: DrawableResource by lazy { ReportDrawableResource(27).invoke() as DrawableResource }
val Res.drawable.myScreenBackground: DrawableResource by lazy { drawable("myScreenBackground", "myScreenBackground") }
val Res.drawable.neonGlowCapsule: DrawableResource by lazy { drawable("neonGlowCapsule", "neonGlowCapsule") }
val Res.drawable.neon_glow_capsule_icon: DrawableResource by lazy { drawable("neon_glow_capsule_icon", "neon-glow-capsule-icon") }
val Res.drawable.noSoundImage: DrawableResource by lazy { drawable("noSoundImage", "noSoundImage") }
val Res.drawable.none: DrawableResource by lazy { drawable("none", "none") }
val Res.drawable.notificationBanner: DrawableResource by lazy { drawable("notificationBanner", "notificationBanner") }
val Res.drawable.otherGenderIcon: DrawableResource by lazy { drawable("otherGenderIcon", "otherGenderIcon") }
val Res.drawable.otherSexIcon: DrawableResource by lazy { drawable("otherSexIcon", "otherSexIcon") }
/**
 * pageBackground and page_background below are two resources with two files, pageBackground.png
 * and page-background.png.
 */
val Res.drawable.pageBackground: DrawableResource by lazy { drawable("pageBackground", "pageBackground") }
val Res.drawable.pageBackgroundOverlay: DrawableResource by lazy { drawable("pageBackgroundOverlay", "pageBackgroundOverlay") }
val Res.drawable.page_background: DrawableResource by lazy { drawable("page_background", "page-background") }
val Res.drawable.parentheses: DrawableResource by lazy { drawable("parentheses", "parentheses") }
val Res.drawable.passwordHiddenIcon: DrawableResource by lazy { drawable("passwordHiddenIcon", "passwordHiddenIcon") }
val Res.drawable.passwordVisibleIcon: DrawableResource by lazy { drawable("passwordVisibleIcon", "passwordVisibleIcon") }
/**
 * pauseIcon and pause_icon below likewise read different files, and neither is an alias of the
 * other.
 */
val Res.drawable.pauseIcon: DrawableResource by lazy { drawable("pauseIcon", "pauseIcon") }
val Res.drawable.pause_icon: DrawableResource by lazy { drawable("pause_icon", "pause-icon") }
val Res.drawable.pbbg: DrawableResource by lazy { drawable("pbbg", "pbbg") }
val Res.drawable.permissionIcon: DrawableResource by lazy { drawable("permissionIcon", "permissionIcon") }
val Res.drawable.personIcon: DrawableResource by lazy { drawable("personIcon", "personIcon") }
val Res.drawable.phantombox_icon: DrawableResource by lazy { drawable("phantombox_icon", "phantombox-icon") }
val Res.drawable.pic_bg: DrawableResource by lazy { drawable("pic_bg", "pic-bg") }
val Res.drawable.pic_renewal_banner: DrawableResource by lazy { drawable("pic_renewal_banner", "pic-renewal-banner") }
val Res.drawable.pinIcon: DrawableResource by lazy { drawable("pinIcon", "pinIcon") }
val Res.drawable.play: DrawableResource by lazy { ReportDrawableResource(0).invoke() as DrawableResource }
val Res.drawable.playing: DrawableResource by lazy { ReportDrawableResource(1).invoke() as DrawableResource }
val Res.drawable.preferenceSheetBackground: DrawableResource by lazy { drawable("preferenceSheetBackground", "preferenceSheetBackground") }
val Res.drawable.product_image: DrawableResource by lazy { drawable("product_image", "product-image") }
val Res.drawable.progress_step: DrawableResource by lazy { drawable("progress_step", "progress-step") }
val Res.drawable.queryIcon: DrawableResource by lazy { drawable("queryIcon", "queryIcon") }
val Res.drawable.re_take_icon: DrawableResource by lazy { drawable("re_take_icon", "re-take-icon") }
val Res.drawable.read_all_icon: DrawableResource by lazy { drawable("read_all_icon", "read-all-icon") }
val Res.drawable.rechargeAmountIcon: DrawableResource by lazy { drawable("rechargeAmountIcon", "rechargeAmountIcon") }
val Res.drawable.rechargeRecommendIcon: DrawableResource by lazy { drawable("rechargeRecommendIcon", "rechargeRecommendIcon") }
val Res.drawable.recommend_badge: DrawableResource by lazy { drawable("recommend_badge", "recommend-badge") }
val Res.drawable.refresh: DrawableResource by lazy { ReportDrawableResource(18).invoke() as DrawableResource }
val Res.drawable.regenerate: DrawableResource by lazy { drawable("regenerate", "regenerate") }
val Res.drawable.remaining_times: DrawableResource by lazy { ReportDrawableResource(20).invoke() as DrawableResource }
val Res.drawable.renewalIcon: DrawableResource by lazy { drawable("renewalIcon", "renewalIcon") }
val Res.drawable.report: DrawableResource by lazy { ReportDrawableResource(24).invoke() as DrawableResource }
val Res.drawable.report_icon: DrawableResource by lazy { ReportDrawableResource(28).invoke() as DrawableResource }
/**
 * DrawableResourceFactoryPart1 supplies report_title, restart, rewrite, role and search_icon.
 * restart is also read as restartIcon.
 */
val Res.drawable.report_title: DrawableResource by lazy { DrawableResourceFactoryPart1(1).invoke() as DrawableResource }
val Res.drawable.resetIcon: DrawableResource by lazy { drawable("resetIcon", "resetIcon") }
val Res.drawable.restart: DrawableResource by lazy { DrawableResourceFactoryPart1(2).invoke() as DrawableResource }
val Res.drawable.revenue_card_bg: DrawableResource by lazy { drawable("revenue_card_bg", "revenue-card-bg") }
val Res.drawable.revenue_card_decoration: DrawableResource by lazy { drawable("revenue_card_decoration", "revenue-card-decoration") }
val Res.drawable.revenue_info_icon: DrawableResource by lazy { drawable("revenue_info_icon", "revenue-info-icon") }
val Res.drawable.rewrite: DrawableResource by lazy { DrawableResourceFactoryPart1(7).invoke() as DrawableResource }
val Res.drawable.rightArrow: DrawableResource by lazy { drawable("rightArrow", "rightArrow") }
val Res.drawable.role: DrawableResource by lazy { DrawableResourceFactoryPart1(17).invoke() as DrawableResource }
val Res.drawable.roleAvatarIcon: DrawableResource by lazy { drawable("roleAvatarIcon", "roleAvatarIcon") }
val Res.drawable.rotate: DrawableResource by lazy { drawable("rotate", "rotate") }
/**
 * search reads search.png and is unrelated to the supplier-built search_icon below.
 */
val Res.drawable.search: DrawableResource by lazy { drawable("search", "search") }
val Res.drawable.search_icon: DrawableResource by lazy { DrawableResourceFactoryPart1(23).invoke() as DrawableResource }
val Res.drawable.secondTabDoubleDigit: DrawableResource by lazy { drawable("secondTabDoubleDigit", "secondTabDoubleDigit") }
val Res.drawable.secondTabEmpty: DrawableResource by lazy { drawable("secondTabEmpty", "secondTabEmpty") }
val Res.drawable.secondTabOverflow: DrawableResource by lazy { drawable("secondTabOverflow", "secondTabOverflow") }
val Res.drawable.secondTabSingleDigit: DrawableResource by lazy { drawable("secondTabSingleDigit", "secondTabSingleDigit") }
val Res.drawable.sectionIcon: DrawableResource by lazy { drawable("sectionIcon", "sectionIcon") }
val Res.drawable.sectionTitleBackground: DrawableResource by lazy { drawable("sectionTitleBackground", "sectionTitleBackground") }
val Res.drawable.sectionTitleIcon: DrawableResource by lazy { drawable("sectionTitleIcon", "sectionTitleIcon") }
val Res.drawable.selectAllIcon: DrawableResource by lazy { drawable("selectAllIcon", "selectAllIcon") }
val Res.drawable.selectIcon: DrawableResource by lazy { drawable("selectIcon", "selectIcon") }
val Res.drawable.select_image_icon: DrawableResource by lazy { drawable("select_image_icon", "select-image-icon") }
val Res.drawable.selectedIcon: DrawableResource by lazy { drawable("selectedIcon", "selectedIcon") }
val Res.drawable.selectedTabIcon: DrawableResource by lazy { drawable("selectedTabIcon", "selectedTabIcon") }
/**
 * send is the only entry from DrawableResourceFactoryPart2, and sendIcon forwards to it.
 */
val Res.drawable.send: DrawableResource by lazy { DrawableResourceFactoryPart2(12).invoke() as DrawableResource }
val Res.drawable.set_password_header: DrawableResource by lazy { drawable("set_password_header", "set-password-header") }
val Res.drawable.settingsIcon: DrawableResource by lazy { drawable("settingsIcon", "settingsIcon") }
val Res.drawable.sign_shared_profit_icon: DrawableResource by lazy { drawable("sign_shared_profit_icon", "sign-shared-profit-icon") }
val Res.drawable.signedIcon: DrawableResource by lazy { drawable("signedIcon", "signedIcon") }
/**
 * specify is the only entry built by ResourceFactory. It is invoked with its index and cast like
 * the other supplier entries.
 */
val Res.drawable.specify: DrawableResource by lazy { ResourceFactory(3).invoke() as DrawableResource }
val Res.drawable.take_icon: DrawableResource by lazy { drawable("take_icon", "take-icon") }
val Res.drawable.teenModeBackground: DrawableResource by lazy { drawable("teenModeBackground", "teenModeBackground") }
val Res.drawable.thirdTabDoubleDigit: DrawableResource by lazy { drawable("thirdTabDoubleDigit", "thirdTabDoubleDigit") }
val Res.drawable.thirdTabEmpty: DrawableResource by lazy { drawable("thirdTabEmpty", "thirdTabEmpty") }
val Res.drawable.thirdTabOverflow: DrawableResource by lazy { drawable("thirdTabOverflow", "thirdTabOverflow") }
val Res.drawable.thirdTabSingleDigit: DrawableResource by lazy { drawable("thirdTabSingleDigit", "thirdTabSingleDigit") }
val Res.drawable.titleBackground: DrawableResource by lazy { drawable("titleBackground", "titleBackground") }
val Res.drawable.titleDecoration: DrawableResource by lazy { drawable("titleDecoration", "titleDecoration") }
val Res.drawable.titleEndIcon: DrawableResource by lazy { drawable("titleEndIcon", "titleEndIcon") }
val Res.drawable.titleIcon: DrawableResource by lazy { drawable("titleIcon", "titleIcon") }
val Res.drawable.titleImage: DrawableResource by lazy { drawable("titleImage", "titleImage") }
val Res.drawable.titleStartIcon: DrawableResource by lazy { drawable("titleStartIcon", "titleStartIcon") }
/**
 * toggleOffIcon and toggleOnIcon read two separate files, toggleOffIcon.png and toggleOnIcon.png.
 */
val Res.drawable.toggleOffIcon: DrawableResource by lazy { drawable("toggleOffIcon", "toggleOffIcon") }
val Res.drawable.toggleOnIcon: DrawableResource by lazy { drawable("toggleOnIcon", "toggleOnIcon") }
val Res.drawable.topIcon: DrawableResource by lazy { drawable("topIcon", "topIcon") }
/**
 * unchecked, uncheckedIcon and unselectedIcon read three separate files, as do checkboxUnchecked
 * and ic_unchecked above.
 */
val Res.drawable.unchecked: DrawableResource by lazy { drawable("unchecked", "unchecked") }
val Res.drawable.uncheckedIcon: DrawableResource by lazy { drawable("uncheckedIcon", "uncheckedIcon") }
val Res.drawable.unselectedIcon: DrawableResource by lazy { drawable("unselectedIcon", "unselectedIcon") }
val Res.drawable.vip: DrawableResource by lazy { drawable("vip", "vip") }
val Res.drawable.wechatIcon: DrawableResource by lazy { drawable("wechatIcon", "wechatIcon") }
val Res.drawable.worksHeaderBackground: DrawableResource by lazy { drawable("worksHeaderBackground", "worksHeaderBackground") }
val Res.drawable.works_title_bg: DrawableResource by lazy { drawable("works_title_bg", "works-title-bg") }
val Res.drawable.xx: DrawableResource by lazy { drawable("xx", "xx") }
/**
 * Kotlin accepts Unicode letters in names, so this property and its id keep a Chinese name while
 * the file stem is ASCII (upload-icon.png). 对勾 and 警告 below do the same.
 */
val Res.drawable.上传图标: DrawableResource by lazy { drawable("上传图标", "upload-icon") }
val Res.drawable.对勾: DrawableResource by lazy { drawable("对勾", "check-mark") }
val Res.drawable.警告: DrawableResource by lazy { drawable("警告", "warning") }
/**
 * From here the drawable entries are aliases: each is a getter without a backing field that reads
 * another accessor on every call. Alias and target therefore always return the same instance and
 * share its id and file. An alias that forwards to a supplier-built entry triggers that entry's
 * lazy build on its first read.
 */
val Res.drawable.arrowIcon: DrawableResource get() = Res.drawable.arrow
val Res.drawable.backIcon: DrawableResource get() = Res.drawable.back
val Res.drawable.closeIcon: DrawableResource get() = Res.drawable.close
val Res.drawable.copyIcon: DrawableResource get() = Res.drawable.copy
/**
 * femaleIcon and icFemale both forward to female, so the three names resolve to one instance and
 * one build.
 */
val Res.drawable.femaleIcon: DrawableResource get() = Res.drawable.female
val Res.drawable.icFemale: DrawableResource get() = Res.drawable.female
val Res.drawable.icMale: DrawableResource get() = Res.drawable.male
val Res.drawable.icRefresh: DrawableResource get() = Res.drawable.refresh
/**
 * ic_add_image forwards to add, the first supplier-built entry above, not to addRoleIcon or
 * addTagIcon.
 */
val Res.drawable.ic_add_image: DrawableResource get() = Res.drawable.add
val Res.drawable.ic_close: DrawableResource get() = Res.drawable.close
val Res.drawable.ic_like: DrawableResource get() = Res.drawable.like
val Res.drawable.ic_remaining_times: DrawableResource get() = Res.drawable.remaining_times
/**
 * maleIcon, like icMale above, forwards to the supplier-built male.
 */
val Res.drawable.maleIcon: DrawableResource get() = Res.drawable.male
val Res.drawable.play_icon: DrawableResource get() = Res.drawable.play
/**
 * play_icon and playing_icon resolve to play and playing, two distinct supplier-built resources.
 */
val Res.drawable.playing_icon: DrawableResource get() = Res.drawable.playing
val Res.drawable.restartIcon: DrawableResource get() = Res.drawable.restart
val Res.drawable.sendIcon: DrawableResource get() = Res.drawable.send
/**
 * The three Chinese-named aliases forward to the making_sound entries: close, listening and play,
 * in that order.
 */
val Res.drawable.删除图标: DrawableResource get() = Res.drawable.making_sound_close
val Res.drawable.试听中图标: DrawableResource get() = Res.drawable.making_sound_listening
val Res.drawable.试听图标: DrawableResource get() = Res.drawable.making_sound_play
/**
 * String entries read part of one shared file, values/strings.commonMain.cvr, given as byte offset
 * and length. deleteAccount takes the 42 bytes from offset 0.
 */
val Res.string.deleteAccount: StringResource by lazy { StringResource("string:deleteAccount", "deleteAccount", setOf(ResourceItem(setOf(), "${DIR}values/strings.commonMain.cvr", 0, 42))) }
/**
 * agreement spans offsets 481 to 539 (481 + 58), and terms below starts at 539, so the two ranges
 * meet without overlapping. None of these three accessors reads the bytes from 42 to 481.
 */
val Res.string.agreement: StringResource by lazy { StringResource("string:agreement", "agreement", setOf(ResourceItem(setOf(), "${DIR}values/strings.commonMain.cvr", 481, 58))) }
/**
 * terms ends at offset 585 (539 + 46).
 */
val Res.string.terms: StringResource by lazy { StringResource("string:terms", "terms", setOf(ResourceItem(setOf(), "${DIR}values/strings.commonMain.cvr", 539, 46))) }
/**
 * The five AlibabaPuHuiTi weights are not lazy here: each read fetches the value of a
 * LazyDrawableGroups entry and casts it to FontResource. A value of another type throws
 * ClassCastException on every read, since nothing here caches the cast.
 */
val Res.font.Alibaba_PuHuiTi_Bold_0: FontResource get() = LazyDrawableGroups.drawableGroup1.value as FontResource
val Res.font.Alibaba_PuHuiTi_Heavy: FontResource get() = LazyDrawableGroups.drawableGroup2.value as FontResource
val Res.font.Alibaba_PuHuiTi_Light: FontResource get() = LazyDrawableGroups.drawableGroup3.value as FontResource
val Res.font.Alibaba_PuHuiTi_Medium: FontResource get() = LazyDrawableGroups.drawableGroup4.value as FontResource
val Res.font.Alibaba_PuHuiTi_Regular: FontResource get() = LazyDrawableGroups.drawableGroup5.value as FontResource
/**
 * Poppins and Inter are built here instead, each from one whole .ttf under font/, lazily like the
 * drawables.
 */
val Res.font.Poppins: FontResource by lazy { FontResource("font:Poppins", setOf(ResourceItem(setOf(), "${DIR}font/Poppins.ttf", -1, -1))) }
/**
 * Inter follows Poppins exactly; only the name and the file stem differ.
 */
val Res.font.Inter: FontResource by lazy { FontResource("font:Inter", setOf(ResourceItem(setOf(), "${DIR}font/Inter.ttf", -1, -1))) }
