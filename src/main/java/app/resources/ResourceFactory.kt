/*
 * Maps an integer index to a Compose resource descriptor. It implements Function0<Any>, so
 * lazy(ResourceFactory(n)) accepts it directly as an initializer. StoryResources uses it only with
 * indexes 0 through 19, either passing it to lazy or calling it inside a lazy block and casting
 * the result. Nothing in these files reads indexes 20 through 24. Every returned descriptor pairs
 * an id with exactly one ResourceItem whose qualifier set is empty, so each id has a single file
 * whatever the locale, theme or screen density.
 */
package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource

/** Lazy initializer that builds the item selected by [index]. */
class ResourceFactory(
  val index: Int,
) : Function0<Any> {
  /**
   * Opting in to both marker annotations lets invoke call the resource constructors below, which
   * the Compose resources library marks as internal or experimental API. Without the opt-in, the
   * compiler rejects or warns about those calls.
   */
  @OptIn(
      org.jetbrains.compose.resources.ExperimentalResourceApi::class,
      org.jetbrains.compose.resources.InternalResourceApi::class,
  )
  /**
   * The return type is Any because the branches yield different types. Indexes 0–19 give
   * DrawableResource and 20–24 give FontResource. Callers must cast to
   * the type that matches the index. For example, index 7 casts to DrawableResource, while index
   * 22 fails that cast. Every call builds a new object, so only the Lazy that wraps this factory
   * makes a value shared.
   */
  override fun invoke(): Any {
      // Only 0–24 return. Indexes 25–28 throw, and so does every other value,
      // including 29 and negatives. A Lazy built on a throwing index never stores a value, so
      // every .value read throws again.
      when (index) {
          // Every branch has the same shape. The id carries a drawable: or font: prefix and turns
          // the file name's hyphens into underscores, so story-bg-delete.png at index 4 becomes
          // drawable:story_bg_delete. The branch then lists one ResourceItem with an empty
          // qualifier set, the path under composeResources, and -1 passed as both offset and size.
          0 -> return DrawableResource(
              id = "drawable:weChat_payment",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/weChat-payment.png",
                      -1, -1,
                  ),
              )
          )
          // StoryResources reads indexes 1 and 2 only through fields that pass the factory to lazy
          // without a cast, so their values stay typed Any there.
          1 -> return DrawableResource(
              id = "drawable:weibo",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/weibo.png",
                      -1, -1,
                  ),
              )
          )
          2 -> return DrawableResource(
              id = "drawable:weixin",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/weixin.png",
                      -1, -1,
                  ),
              )
          )
          // Index 3 backs StoryResources.specify. The index order does not follow the ids
          // alphabetically: story_bg_delete sits at 4, before star at 5, so find a branch by its
          // id, not its position.
          3 -> return DrawableResource(
              id = "drawable:specify",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/specify.png",
                      -1, -1,
                  ),
              )
          )
          // StoryResources reads index 4 through storyBgDelete, which it declares after storyBgAdd
          // (index 11). Field order and index order are unrelated.
          4 -> return DrawableResource(
              id = "drawable:story_bg_delete",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/story-bg-delete.png",
                      -1, -1,
                  ),
              )
          )
          // Index 5 backs StoryResources.star, which stays Lazy<Any>. Index 6 backs starBlack,
          // which casts inside its lazy block and so is typed Lazy<DrawableResource>.
          5 -> return DrawableResource(
              id = "drawable:star",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/star.png",
                      -1, -1,
                  ),
              )
          )
          6 -> return DrawableResource(
              id = "drawable:star_black",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/star-black.png",
                      -1, -1,
                  ),
              )
          )
          // Indexes 7, 8 and 9 back StoriesCenter, StoriesLeft and StoriesRight, which are
          // StoryResources getters that cast their Lazy value on every read.
          7 -> return DrawableResource(
              id = "drawable:stories_center",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/stories-center.png",
                      -1, -1,
                  ),
              )
          )
          8 -> return DrawableResource(
              id = "drawable:stories_left",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/stories-left.png",
                      -1, -1,
                  ),
              )
          )
          9 -> return DrawableResource(
              id = "drawable:stories_right",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/stories-right.png",
                      -1, -1,
                  ),
              )
          )
          // Index 10 holds the bare story id. Indexes 11, 12 and 13 extend it with suffixes, and
          // each of them names a separate file and descriptor.
          10 -> return DrawableResource(
              id = "drawable:story",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/story.png",
                      -1, -1,
                  ),
              )
          )
          11 -> return DrawableResource(
              id = "drawable:story_bg_add",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/story-bg-add.png",
                      -1, -1,
                  ),
              )
          )
          12 -> return DrawableResource(
              id = "drawable:story_bg_enter_into",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/story-bg-enter-into.png",
                      -1, -1,
                  ),
              )
          )
          13 -> return DrawableResource(
              id = "drawable:story_icon",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/story-icon.png",
                      -1, -1,
                  ),
              )
          )
          // Index 14 is exposed through StoryResources.SupplementSettingEdit, which casts on every
          // read rather than once.
          14 -> return DrawableResource(
              id = "drawable:supplement_setting_edit",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/supplement-setting-edit.png",
                      -1, -1,
                  ),
              )
          )
          // For indexes 15 through 19, every StoryResources field casts inside its lazy block. A
          // wrong type would therefore surface on the first value read, and again on each later
          // read, because a failed initializer stores nothing.
          15 -> return DrawableResource(
              id = "drawable:sys_message",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/sys-message.png",
                      -1, -1,
                  ),
              )
          )
          16 -> return DrawableResource(
              id = "drawable:teen_mode_bg",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/teen-mode-bg.png",
                      -1, -1,
                  ),
              )
          )
          // teen_mode_bg1 at 17 differs from teen_mode_bg at 16 only by the trailing 1, which
          // appears in both the id and the file name.
          17 -> return DrawableResource(
              id = "drawable:teen_mode_bg1",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/teen-mode-bg1.png",
                      -1, -1,
                  ),
              )
          )
          18 -> return DrawableResource(
              id = "drawable:teen_mode_img",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/teen-mode-img.png",
                      -1, -1,
                  ),
              )
          )
          // Index 19 is the last drawable, and the next index switches the return type. Moving a
          // branch across this boundary changes which cast its callers need.
          19 -> return DrawableResource(
              id = "drawable:teen_password_top",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/drawable/teen-password-top.png",
                      -1, -1,
                  ),
              )
          )
          // Font ids replace only hyphens with underscores and keep any underscore already in the
          // file name, so the Bold_0.ttf file yields an id ending in Bold_0.
          20 -> return FontResource(
              id = "font:Alibaba_PuHuiTi_Bold_0",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/font/Alibaba-PuHuiTi-Bold_0.ttf",
                      -1, -1,
                  ),
              )
          )
          // Index 21 points at an .otf file, while 20, 22, 23 and 24 point at .ttf files. The id
          // carries no extension, so the path is the only place the format shows.
          21 -> return FontResource(
              id = "font:Alibaba_PuHuiTi_Heavy",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/font/Alibaba-PuHuiTi-Heavy.otf",
                      -1, -1,
                  ),
              )
          )
          22 -> return FontResource(
              id = "font:Alibaba_PuHuiTi_Light",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/font/Alibaba-PuHuiTi-Light.ttf",
                      -1, -1,
                  ),
              )
          )
          23 -> return FontResource(
              id = "font:Alibaba_PuHuiTi_Medium",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/font/Alibaba-PuHuiTi-Medium.ttf",
                      -1, -1,
                  ),
              )
          )
          // Index 24 is the highest index that returns a value. Anything above it falls into the
          // throwing branches below.
          24 -> return FontResource(
              id = "font:Alibaba_PuHuiTi_Regular",
              items = setOf(
                  org.jetbrains.compose.resources.ResourceItem(
                      setOf(),
                      "composeResources/phantombox.composeapp.generated.resources/font/Alibaba-PuHuiTi-Regular.ttf",
                      -1, -1,
                  ),
              )
          )
          // Index 27 throws UnsupportedOperationException, while 25, 26, 28 and else throw
          // IllegalStateException. A catch for IllegalStateException alone therefore misses index
          // 27.
          25 -> throw IllegalStateException("No NavController provided")
          26 -> throw IllegalStateException("No MySoundViewModel provided")
          // coil3-network-ktor3's lambda that wraps a new HttpClient() in its internal
          // KtorNetworkClient; the library builds that client itself.
          27 -> throw UnsupportedOperationException("KtorNetworkClient(HttpClient()): a library lambda body with no public API")
          // Index 28 reuses index 25's message, so the message alone cannot tell which of the two
          // failed. The public index property can.
          28 -> throw IllegalStateException("No NavController provided")
          else -> throw IllegalStateException("No ReportViewModel provided")
      }
  }
}
