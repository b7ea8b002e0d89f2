/*
 * Maps the names that screens use onto accessors of the generated Res class, grouped into objects
 * whose nesting matches how call sites qualify them. Only the Lazy fields hold state: each runs
 * its initializer on the first read of .value and then returns the cached DrawableResource, while
 * get() properties and functions read Res.drawable or Res.font again on every access. Several
 * objects share a simple name at different levels (ImageResources, DrawableResources,
 * LogoResources, IconResources), so the import or qualifier at a call site decides which set of
 * members it sees. Many resources, such as close, back and titleIcon, are returned by several
 * members, each in its own form.
 */
package app.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import app.tracking.AppFonts
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource

/*
 * The holders of generated resource accessors that the screens name (AppResources.X.y,
 * DrawableResources.y, ImageResources.y, ...). Each member reads the one Res accessor of its
 * resource, in the form its callers use: a value, a Lazy that they read with .value, or a
 * function.
 */

object AppResources {
    /** Res.drawable under the name that some screens reach it by. */
    val drawable = Res.drawable
    /**
     * The package-qualified name points this getter at the top-level StoryResources rather than at
     * this property, which has the same name.
     */
    val StoryResources get() = app.resources.StoryResources
    /**
     * Like StoryResources, this getter forwards each read to the top-level declaration, so
     * AppResources.ImageResources2 and ImageResources2 reach the same thing.
     */
    val ImageResources2 get() = app.resources.ImageResources2
    @Composable fun appFontFamily(): FontFamily = AppFonts.Alibaba_PuHuiTi
    /**
     * backIcon() and getBackIcon() both return Res.drawable.back; pointing one at another drawable
     * leaves the other's callers unchanged.
     */
    @JvmStatic fun backIcon(): DrawableResource = Res.drawable.back
    @JvmStatic fun backgroundImage(): DrawableResource = Res.drawable.backgroundImage
    @JvmStatic val closeIcon: DrawableResource get() = Res.drawable.close
    /**
     * A Lazy, so callers read emptyDataImage.value. The first read runs the initializer under the
     * default synchronized mode, and later reads return the cached accessor. If the initializer
     * throws, the Lazy stays uninitialized and the next .value tries again.
     */
    @JvmStatic val emptyDataImage: Lazy<DrawableResource> = lazy { Res.drawable.emptyDataImage }
    @JvmStatic fun getBackIcon(): DrawableResource = Res.drawable.back
    @JvmStatic fun teenModeBackground(): DrawableResource = Res.drawable.teenModeBackground
    @JvmStatic val titleEndIcon: DrawableResource get() = Res.drawable.titleEndIcon
    @JvmStatic val titleStartIcon: DrawableResource get() = Res.drawable.titleStartIcon
    /**
     * Inside AppResources, and through AppResources.DrawableResources, this nested object hides
     * the top-level DrawableResources. The two share a few names (close, closeIcon, backIcon) but
     * differ in most members.
     */
    object DrawableResources {
        @JvmStatic val activateMembershipFab: DrawableResource get() = Res.drawable.activateMembershipFab
        @JvmStatic val activityCardImage: DrawableResource get() = Res.drawable.activityCardImage
        @JvmStatic val activityCenterBackground: DrawableResource get() = Res.drawable.activityCenterBackground
        @JvmStatic val addTagIcon: DrawableResource get() = Res.drawable.addTagIcon
        @JvmStatic val arrow: DrawableResource get() = Res.drawable.arrow
        @JvmStatic fun backIcon(): DrawableResource = Res.drawable.back
        @JvmStatic fun batteryIcon(): DrawableResource = Res.drawable.batteryIcon
        @JvmStatic val close: DrawableResource get() = Res.drawable.close
        /**
         * A property and a function can both be called closeIcon because Kotlin keeps them apart:
         * callers choose with or without parentheses. On the JVM they compile to getCloseIcon()
         * and closeIcon(), so they don't clash.
         */
        @JvmStatic val closeIcon: DrawableResource get() = Res.drawable.close
        @JvmStatic fun closeIcon(): DrawableResource = Res.drawable.close
        @JvmStatic val createRoleImage: DrawableResource get() = Res.drawable.createRoleImage
        /**
         * The member name differs from the generated accessor create_story, so a search for one
         * name won't find the other.
         */
        @JvmStatic val createStoryImage: DrawableResource get() = Res.drawable.create_story
        @JvmStatic val deleteTagIcon: DrawableResource get() = Res.drawable.deleteTagIcon
        @JvmStatic val detailIcon: DrawableResource get() = Res.drawable.detailIcon
        @JvmStatic val draftsFab: DrawableResource get() = Res.drawable.draftsFab
        @JvmStatic val headerLogo: DrawableResource get() = Res.drawable.headerLogo
        /**
         * This member doesn't read Res. On the first .value it invokes DrawableSupplierA(4) and
         * casts the result to DrawableResource. A result of another type throws ClassCastException
         * at that read, and the Lazy tries again on the next one.
         */
        @JvmStatic val regenerateIcon: Lazy<DrawableResource> = lazy { DrawableSupplierA(4).invoke() as DrawableResource }
        @JvmStatic fun rightArrow(): DrawableResource = Res.drawable.rightArrow
        @JvmStatic val searchIcon: DrawableResource get() = Res.drawable.search_icon
        /**
         * Returns Res.drawable.background, the same accessor as
         * AppDrawables.ResourceImages.background and the top-level LogoResources.background.
         */
        @JvmStatic val sheetDecoration: Lazy<DrawableResource> = lazy { Res.drawable.background }
        @JvmStatic val titleBackground: DrawableResource get() = Res.drawable.titleBackground
        @JvmStatic val titleIcon: DrawableResource get() = Res.drawable.titleIcon
        @JvmStatic val titleImage: DrawableResource get() = Res.drawable.titleImage
        /**
         * The identifier and the accessor share the same non-ASCII name, which must match the
         * generated Res.drawable member exactly.
         */
        @JvmStatic val 警告: DrawableResource get() = Res.drawable.警告
    }
    /**
     * These getters return FontResource handles. AlibabaPuHuiTi_B reads Alibaba_PuHuiTi_Bold_0,
     * whose name carries a suffix that the other four accessors lack.
     */
    object Font {
        @JvmStatic val AlibabaPuHuiTi_B: FontResource get() = Res.font.Alibaba_PuHuiTi_Bold_0
        @JvmStatic val AlibabaPuHuiTi_L: FontResource get() = Res.font.Alibaba_PuHuiTi_Light
        @JvmStatic val AlibabaPuHuiTi_M: FontResource get() = Res.font.Alibaba_PuHuiTi_Medium
        @JvmStatic val AlibabaPuHuiTi_Heavy: FontResource get() = Res.font.Alibaba_PuHuiTi_Heavy
        @JvmStatic val AlibabaPuHuiTi_Regular: FontResource get() = Res.font.Alibaba_PuHuiTi_Regular
    }
    object HomeDetailDrawables {
        @JvmStatic val dialogueStoryIcon: Lazy<DrawableResource> = lazy { Res.drawable.dialogueStoryIcon }
        @JvmStatic val moreFunctionsIcon: Lazy<DrawableResource> = lazy { Res.drawable.moreFunctionsIcon }
    }
    object IconResources {
        @JvmStatic val infoIcon: Lazy<DrawableResource> = lazy { Res.drawable.infoIcon }
    }
    /**
     * Inside AppResources this nested object hides the top-level ImageResources. The two overlap
     * in closeIcon, checkedIcon, uncheckedIcon and the female/male icons, sometimes in different
     * forms. Moving a call site between them can mean adding or dropping .value or ().
     */
    object ImageResources {
        /**
         * arrow and arrowIcon both read Res.drawable.arrow, the same accessor as
         * DrawableResources.arrow and the top-level 箭头.
         */
        @JvmStatic val arrow: DrawableResource get() = Res.drawable.arrow
        @JvmStatic val arrowIcon: DrawableResource get() = Res.drawable.arrow
        @JvmStatic val cardBackground: Lazy<DrawableResource> = lazy { Res.drawable.cardBackground }
        @JvmStatic val cardBottomDecoration: Lazy<DrawableResource> = lazy { Res.drawable.cardBottomDecoration }
        @JvmStatic val cardCornerImage: Lazy<DrawableResource> = lazy { Res.drawable.cardCornerImage }
        @JvmStatic val checkedIcon: DrawableResource get() = Res.drawable.checkedIcon
        @JvmStatic fun closeIcon(): DrawableResource = Res.drawable.close
        @JvmStatic val draftBoxCover: DrawableResource get() = Res.drawable.draftBoxCover
        @JvmStatic val draftBoxIcon: DrawableResource get() = Res.drawable.draftBoxIcon
        @JvmStatic val empty_likes_bg: DrawableResource get() = Res.drawable.empty_likes_bg
        @JvmStatic val femaleIcon: DrawableResource get() = Res.drawable.female
        @JvmStatic fun femaleIcon(): DrawableResource = Res.drawable.female
        @JvmStatic fun getasajfaoidas(): DrawableResource = Res.drawable.getasajfaoidas
        @JvmStatic fun getasdzxxzx(): DrawableResource = Res.drawable.getasdzxxzx
        @JvmStatic val imageFeedbackBck: DrawableResource get() = Res.drawable.imageFeedbackBck
        @JvmStatic val likeOff: DrawableResource get() = Res.drawable.like_off
        @JvmStatic val likeOn: DrawableResource get() = Res.drawable.like_on
        @JvmStatic val maleIcon: DrawableResource get() = Res.drawable.male
        @JvmStatic fun maleIcon(): DrawableResource = Res.drawable.male
        @JvmStatic val pageBackground: Lazy<DrawableResource> = lazy { Res.drawable.pageBackground }
        @JvmStatic val pageBackgroundOverlay: Lazy<DrawableResource> = lazy { Res.drawable.pageBackgroundOverlay }
        /**
         * This member doesn't read Res. Each call builds ImageDrawableProvider(0), invokes it and
         * casts the result. Unlike a Lazy, nothing is cached, so a result that isn't a
         * DrawableResource throws ClassCastException on every call.
         */
        @JvmStatic fun previewIcon(): DrawableResource = ImageDrawableProvider(0).invoke() as DrawableResource
        @JvmStatic val searchIcon: Lazy<DrawableResource> = lazy { Res.drawable.search_icon }
        @JvmStatic fun sectionTitleIcon(): DrawableResource = Res.drawable.sectionTitleIcon
        @JvmStatic val signedIcon: DrawableResource get() = Res.drawable.signedIcon
        /**
         * Here titleEndIcon is a Lazy, while AppResources.titleEndIcon is a get() property; both
         * read Res.drawable.titleEndIcon.
         */
        @JvmStatic val titleEndIcon: Lazy<DrawableResource> = lazy { Res.drawable.titleEndIcon }
        @JvmStatic fun titleIcon(): DrawableResource = Res.drawable.titleIcon
        @JvmStatic val uncheckedIcon: DrawableResource get() = Res.drawable.uncheckedIcon
    }
    object ImageResources3 {
        @JvmStatic val checked: DrawableResource get() = Res.drawable.checked
    }
    object LogoResources {
        @JvmStatic fun titleIcon(): DrawableResource = Res.drawable.titleIcon
    }
    object SearchResources {
        @JvmStatic val defaultSexIcon: DrawableResource get() = Res.drawable.defaultSexIcon
        @JvmStatic val femaleIcon: DrawableResource get() = Res.drawable.female
        @JvmStatic val maleIcon: DrawableResource get() = Res.drawable.male
    }
    object ShareSheetDrawables {
        @JvmStatic fun closeIcon(): DrawableResource = Res.drawable.close
    }
    object ToggleDrawables {
        @JvmStatic val toggleOffIcon: Lazy<DrawableResource> = lazy { Res.drawable.toggleOffIcon }
        @JvmStatic val toggleOnIcon: Lazy<DrawableResource> = lazy { Res.drawable.toggleOnIcon }
    }
}

/**
 * getBackIcon() here reads the same Res.drawable.back as AppResources.getBackIcon() and the
 * top-level backIcon().
 */
object AppDrawables {
    @JvmStatic fun getBackIcon(): DrawableResource = Res.drawable.back
    /**
     * This is one of three IconResources: AppDrawables.IconResources, AppResources.IconResources
     * and the top-level IconResources. Each has different members, so the qualifier decides
     * whether backIcon(), titleIcon() or infoIcon is available.
     */
    object IconResources {
        @JvmStatic fun backIcon(): DrawableResource = Res.drawable.back
        @JvmStatic fun getBackIcon(): DrawableResource = Res.drawable.back
        @JvmStatic fun titleIcon(): DrawableResource = Res.drawable.titleIcon
    }
    /**
     * Every member except wechatIcon is a function, so callers write femaleIcon(), maleSelected()
     * and the rest with parentheses.
     */
    object PayIconDrawables {
        @JvmStatic fun avatarFrame(): DrawableResource = Res.drawable.avatarFrame
        @JvmStatic fun cameraButton(): DrawableResource = Res.drawable.cameraButton
        @JvmStatic fun femaleIcon(): DrawableResource = Res.drawable.female
        @JvmStatic fun femaleNormal(): DrawableResource = Res.drawable.femaleNormal
        @JvmStatic fun femaleSelected(): DrawableResource = Res.drawable.femaleSelected
        @JvmStatic fun maleIcon(): DrawableResource = Res.drawable.male
        @JvmStatic fun maleNormal(): DrawableResource = Res.drawable.maleNormal
        @JvmStatic fun maleSelected(): DrawableResource = Res.drawable.maleSelected
        @JvmStatic val wechatIcon: DrawableResource get() = Res.drawable.wechatIcon
    }
    object ResourceImages {
        @JvmStatic val background: DrawableResource get() = Res.drawable.background
        @JvmStatic val closeIcon: DrawableResource get() = Res.drawable.close
        @JvmStatic val defaultAvatar: DrawableResource get() = Res.drawable.defaultAvatar
        /**
         * Each call returns the same accessor as the headerBackground property of the top-level
         * DrawableResources.
         */
        @JvmStatic fun getHeaderBackground(): DrawableResource = Res.drawable.headerBackground
    }
}

/**
 * closeIcon here is one of three Lazy wrappers around Res.drawable.close, with Drawables.closeIcon
 * and the top-level ImageResources.closeIcon. Each Lazy caches on its own first read.
 */
object ChipTagMaterials {
    @JvmStatic val closeIcon: Lazy<DrawableResource> = lazy { Res.drawable.close }
    @JvmStatic val dialogBackground: Lazy<DrawableResource> = lazy { Res.drawable.dialogBackground }
}

/**
 * The top-level DrawableResources is reached from outside AppResources or through an import of
 * app.resources.DrawableResources. It mixes get() properties, functions and Lazy fields, so each
 * call site's form must match the member's.
 */
object DrawableResources {
    @JvmStatic val actionIcon: DrawableResource get() = Res.drawable.actionIcon
    @JvmStatic val activityCenterImage: DrawableResource get() = Res.drawable.activityCenterImage
    @JvmStatic fun backIcon(): DrawableResource = Res.drawable.back
    @JvmStatic val busyIcon: DrawableResource get() = Res.drawable.busyIcon
    @JvmStatic val close: DrawableResource get() = Res.drawable.close
    @JvmStatic val closeIcon: DrawableResource get() = Res.drawable.close
    @JvmStatic val confirmDialogBanner: DrawableResource get() = Res.drawable.confirmDialogBanner
    @JvmStatic val copy: DrawableResource get() = Res.drawable.copy
    /**
     * defaultAvatar is a Lazy here but a get() property in AppDrawables.ResourceImages, though
     * both read Res.drawable.defaultAvatar.
     */
    @JvmStatic val defaultAvatar: Lazy<DrawableResource> = lazy { Res.drawable.defaultAvatar }
    @JvmStatic val emptyRoleImage: Lazy<DrawableResource> = lazy { Res.drawable.emptyRoleImage }
    @JvmStatic val expand: DrawableResource get() = Res.drawable.expand
    @JvmStatic val failIcon: DrawableResource get() = Res.drawable.failIcon
    @JvmStatic val fanshu_left_arrow: DrawableResource get() = Res.drawable.fanshu_left_arrow
    @JvmStatic fun getArrowBack(): DrawableResource = Res.drawable.arrowBack
    @JvmStatic fun getArrowSharp(): DrawableResource = Res.drawable.arrowSharp
    @JvmStatic fun getBackIcon(): DrawableResource = Res.drawable.back
    @JvmStatic fun getLogo(): DrawableResource = Res.drawable.logo
    @JvmStatic fun getPersonIcon(): DrawableResource = Res.drawable.personIcon
    @JvmStatic val headerBackground: DrawableResource get() = Res.drawable.headerBackground
    @JvmStatic val icon_battery: DrawableResource get() = Res.drawable.icon_battery
    @JvmStatic fun itemArrowIcon(): DrawableResource = Res.drawable.itemArrowIcon
    @JvmStatic val neonGlowCapsule: DrawableResource get() = Res.drawable.neonGlowCapsule
    @JvmStatic val rechargeAmountIcon: Lazy<DrawableResource> = lazy { Res.drawable.rechargeAmountIcon }
    @JvmStatic val rechargeRecommendIcon: Lazy<DrawableResource> = lazy { Res.drawable.rechargeRecommendIcon }
    /**
     * The secondTab and thirdTab drawables each come in DoubleDigit, Empty, Overflow and
     * SingleDigit variants. Only secondTabEmpty is a Lazy and the other seven are functions, so
     * code that switches between variants needs .value for that one branch.
     */
    @JvmStatic fun secondTabDoubleDigit(): DrawableResource = Res.drawable.secondTabDoubleDigit
    @JvmStatic val secondTabEmpty: Lazy<DrawableResource> = lazy { Res.drawable.secondTabEmpty }
    @JvmStatic fun secondTabOverflow(): DrawableResource = Res.drawable.secondTabOverflow
    @JvmStatic fun secondTabSingleDigit(): DrawableResource = Res.drawable.secondTabSingleDigit
    @JvmStatic fun selectIcon(): DrawableResource = Res.drawable.selectIcon
    @JvmStatic val selectedIcon: Lazy<DrawableResource> = lazy { Res.drawable.selectedIcon }
    @JvmStatic fun thirdTabDoubleDigit(): DrawableResource = Res.drawable.thirdTabDoubleDigit
    @JvmStatic fun thirdTabEmpty(): DrawableResource = Res.drawable.thirdTabEmpty
    @JvmStatic fun thirdTabOverflow(): DrawableResource = Res.drawable.thirdTabOverflow
    @JvmStatic fun thirdTabSingleDigit(): DrawableResource = Res.drawable.thirdTabSingleDigit
    @JvmStatic fun titleDecoration(): DrawableResource = Res.drawable.titleDecoration
    @JvmStatic val unselectedIcon: Lazy<DrawableResource> = lazy { Res.drawable.unselectedIcon }
    @JvmStatic val worksHeaderBackground: Lazy<DrawableResource> = lazy { Res.drawable.worksHeaderBackground }
}

/**
 * closeIcon here is a Lazy, unlike the get() closeIcon in DrawableResources, so callers write
 * Drawables.closeIcon.value.
 */
object Drawables {
    @JvmStatic val closeIcon: Lazy<DrawableResource> = lazy { Res.drawable.close }
    @JvmStatic fun emptyVoiceImage(): DrawableResource = Res.drawable.emptyVoiceImage
    @JvmStatic val hotBadge: DrawableResource get() = Res.drawable.hotBadge
    @JvmStatic val queryIcon: DrawableResource get() = Res.drawable.queryIcon
}

/**
 * pic_bg is cached after its first .value, while the two functions beside it read Res on every
 * call.
 */
object Drawables0 {
    @JvmStatic fun benefitsTitleIcon(): DrawableResource = Res.drawable.benefitsTitleIcon
    @JvmStatic fun headerDecoration(): DrawableResource = Res.drawable.headerDecoration
    @JvmStatic val pic_bg: Lazy<DrawableResource> = lazy { Res.drawable.pic_bg }
}

/**
 * pic_renewal_banner and renewalIcon are Lazy values, while avatarBadge() reads its accessor on
 * each call.
 */
object Drawables1 {
    @JvmStatic fun avatarBadge(): DrawableResource = Res.drawable.avatarBadge
    @JvmStatic val pic_renewal_banner: Lazy<DrawableResource> = lazy { Res.drawable.pic_renewal_banner }
    @JvmStatic val renewalIcon: Lazy<DrawableResource> = lazy { Res.drawable.renewalIcon }
}

object IconResources {
    @JvmStatic fun backIcon(): DrawableResource = Res.drawable.back
    @JvmStatic fun getBackIcon(): DrawableResource = Res.drawable.back
}

/**
 * The top-level ImageResources, reached by an import of app.resources.ImageResources or from
 * outside AppResources, where the nested ImageResources would take precedence.
 */
object ImageResources {
    @JvmStatic val add_button: DrawableResource get() = Res.drawable.add_button
    @JvmStatic val alipayIcon: DrawableResource get() = Res.drawable.alipayIcon
    @JvmStatic fun backIcon(): DrawableResource = Res.drawable.back
    @JvmStatic val backgroundBottom: Lazy<DrawableResource> = lazy { Res.drawable.backgroundBottom }
    @JvmStatic val backgroundTop: Lazy<DrawableResource> = lazy { Res.drawable.backgroundTop }
    @JvmStatic val checkboxChecked: Lazy<DrawableResource> = lazy { Res.drawable.checkboxChecked }
    @JvmStatic val checkboxUnchecked: Lazy<DrawableResource> = lazy { Res.drawable.checkboxUnchecked }
    @JvmStatic val checkedIcon: DrawableResource get() = Res.drawable.checkedIcon
    /**
     * The Lazy closeIcon and the function closeIcon() both read Res.drawable.close; the property
     * needs .value and the function needs ().
     */
    @JvmStatic val closeIcon: Lazy<DrawableResource> = lazy { Res.drawable.close }
    @JvmStatic fun closeIcon(): DrawableResource = Res.drawable.close
    @JvmStatic fun copyIcon(): DrawableResource = Res.drawable.copy
    @JvmStatic val dotSelected: DrawableResource get() = Res.drawable.dotSelected
    @JvmStatic val dotUnselected: DrawableResource get() = Res.drawable.dotUnselected
    @JvmStatic fun editIcon(): DrawableResource = Res.drawable.edit_icon
    @JvmStatic val emptyPlaceholder: DrawableResource get() = Res.drawable.emptyPlaceholder
    @JvmStatic fun femaleIcon(): DrawableResource = Res.drawable.female
    @JvmStatic val femaleSelected: DrawableResource get() = Res.drawable.femaleSelected
    @JvmStatic val femaleUnselected: DrawableResource get() = Res.drawable.femaleUnselected
    @JvmStatic fun header(): DrawableResource = Res.drawable.header
    @JvmStatic val icon_times: DrawableResource get() = Res.drawable.icon_times
    @JvmStatic val loginLogo: Lazy<DrawableResource> = lazy { Res.drawable.loginLogo }
    @JvmStatic fun maleIcon(): DrawableResource = Res.drawable.male
    @JvmStatic val maleSelected: DrawableResource get() = Res.drawable.maleSelected
    @JvmStatic val maleUnselected: DrawableResource get() = Res.drawable.maleUnselected
    /**
     * The member name differs from the accessor more_icon.
     */
    @JvmStatic val moreIcon: Lazy<DrawableResource> = lazy { Res.drawable.more_icon }
    @JvmStatic val passwordVisibleIcon: DrawableResource get() = Res.drawable.passwordVisibleIcon
    @JvmStatic fun preferenceSheetBackground(): DrawableResource = Res.drawable.preferenceSheetBackground
    @JvmStatic val search: DrawableResource get() = Res.drawable.search
    @JvmStatic fun selectedTabIcon(): DrawableResource = Res.drawable.selectedTabIcon
    @JvmStatic fun settingsIcon(): DrawableResource = Res.drawable.settingsIcon
    @JvmStatic val uncheckedIcon: DrawableResource get() = Res.drawable.uncheckedIcon
    @JvmStatic val wechatIcon: DrawableResource get() = Res.drawable.wechatIcon
    @JvmStatic val xx: DrawableResource get() = Res.drawable.xx
    /**
     * The members from here to the end keep non-ASCII identifiers. 上传图标 reads an accessor of its
     * own name, while 删除图标, 支付宝, 箭头, 绑定支付宝背景, 试听中图标 and 试听图标 read accessors with different ASCII
     * names.
     */
    @JvmStatic val 上传图标: DrawableResource get() = Res.drawable.上传图标
    @JvmStatic val 删除图标: DrawableResource get() = Res.drawable.making_sound_close
    @JvmStatic val 支付宝: DrawableResource get() = Res.drawable.icon_alipay
    @JvmStatic val 箭头: DrawableResource get() = Res.drawable.arrow
    @JvmStatic val 绑定支付宝背景: DrawableResource get() = Res.drawable.bind_alipay_top_bg
    @JvmStatic val 试听中图标: DrawableResource get() = Res.drawable.making_sound_listening
    @JvmStatic val 试听图标: DrawableResource get() = Res.drawable.making_sound_play
}

/**
 * The top-level LogoResources shares only titleIcon() with AppResources.LogoResources. logoImage
 * is a Lazy over the same Res.drawable.logo that DrawableResources.getLogo() reads on each call.
 */
object LogoResources {
    @JvmStatic fun addIcon(): DrawableResource = Res.drawable.add
    @JvmStatic val background: DrawableResource get() = Res.drawable.background
    @JvmStatic val close: DrawableResource get() = Res.drawable.close
    @JvmStatic val logoImage: Lazy<DrawableResource> = lazy { Res.drawable.logo }
    @JvmStatic fun permissionIcon(): DrawableResource = Res.drawable.permissionIcon
    @JvmStatic fun titleIcon(): DrawableResource = Res.drawable.titleIcon
}

/**
 * createRoleImage here is a Lazy, while AppResources.DrawableResources.createRoleImage is a get()
 * property; both read Res.drawable.createRoleImage.
 */
object RoleDrawables {
    @JvmStatic val addRoleIcon: Lazy<DrawableResource> = lazy { Res.drawable.addRoleIcon }
    @JvmStatic val createRoleImage: Lazy<DrawableResource> = lazy { Res.drawable.createRoleImage }
}

/**
 * Top-level functions that read their accessor on every call. Code inside an object that declares
 * a member of the same name, such as backIcon() or closeIcon(), calls that member rather than
 * these.
 */
fun backIcon(): DrawableResource = Res.drawable.back
fun closeIcon(): DrawableResource = Res.drawable.close
fun copyIcon(): DrawableResource = Res.drawable.copy
fun emptyStateImage(): DrawableResource = Res.drawable.emptyStateImage
fun infoIcon(): DrawableResource = Res.drawable.infoIcon
fun membershipBackground(): DrawableResource = Res.drawable.membershipBackground
/**
 * This is the only top-level property. Its getter reads Res.drawable.sectionIcon on every access
 * instead of storing it once.
 */
val sectionIcon: DrawableResource get() = Res.drawable.sectionIcon
