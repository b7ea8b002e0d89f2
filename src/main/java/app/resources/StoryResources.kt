/*
 * Holds drawable handles as lazily initialized values. Most are built by ResourceFactory with
 * indexes 0 through 19, and the rest by DrawableResourceFactoryPart2 for indexes 23 through 29,
 * continuing the 0 through 22 held in ImageResources2. Some fields pass the factory straight to
 * lazy and stay Lazy<Any>. Others call it inside a lazy block and cast, giving
 * Lazy<DrawableResource>. A few public properties cast on every read instead.
 */
package app.resources

import org.jetbrains.compose.resources.DrawableResource

object StoryResources {
  /**
   * This shares its name with ImageResources2.Res23 but reads DrawableResourceFactoryPart2(23), a
   * different holder.
   */
  public val Res23: DrawableResource
    get() = part2Res23.value as DrawableResource

  val part2Res23: Lazy<Any> = lazy(DrawableResourceFactoryPart2(23))

  val part2Res25: Lazy<Any> = lazy(DrawableResourceFactoryPart2(25))

  /**
   * Passing ResourceFactory directly works because it implements Function0<Any>. The stored value
   * then stays Any, and readers must cast it.
   */
  val specify: Lazy<Any> = lazy(ResourceFactory(3))

  val star: Lazy<Any> = lazy(ResourceFactory(5))

  /**
   * Casting inside the block makes a ClassCastException surface on the first value read. Because
   * the Lazy stores nothing after a throw, each later read repeats both the call and the cast.
   */
  val starBlack: Lazy<DrawableResource> = lazy { ResourceFactory(6)() as DrawableResource }

  public val StoriesCenter: DrawableResource
    get() = storiesCenter.value as DrawableResource

  val storiesCenter: Lazy<Any> = lazy(ResourceFactory(7))

  public val StoriesLeft: DrawableResource
    get() = storiesLeft.value as DrawableResource

  val storiesLeft: Lazy<Any> = lazy(ResourceFactory(8))

  public val StoriesRight: DrawableResource
    get() = storiesRight.value as DrawableResource

  val storiesRight: Lazy<Any> = lazy(ResourceFactory(9))

  val story: Lazy<Any> = lazy(ResourceFactory(10))

  val storyBgAdd: Lazy<DrawableResource> = lazy { ResourceFactory(11)() as DrawableResource }

  val storyBgDelete: Lazy<Any> = lazy(ResourceFactory(4))

  val storyBgEnterInto: Lazy<Any> = lazy(ResourceFactory(12))

  val storyIcon: Lazy<DrawableResource> = lazy { ResourceFactory(13)() as DrawableResource }

  public val SupplementSettingEdit: DrawableResource
    get() = supplementSettingEdit.value as DrawableResource

  val supplementSettingEdit: Lazy<Any> = lazy(ResourceFactory(14))

  val sysMessage: Lazy<DrawableResource> = lazy { ResourceFactory(15)() as DrawableResource }

  val teenModeBg: Lazy<DrawableResource> = lazy { ResourceFactory(16)() as DrawableResource }

  val teenModeBg1: Lazy<DrawableResource> = lazy { ResourceFactory(17)() as DrawableResource }

  val teenModeImg: Lazy<DrawableResource> = lazy { ResourceFactory(18)() as DrawableResource }

  val teenPasswordTop: Lazy<DrawableResource> = lazy { ResourceFactory(19)() as DrawableResource }

  public val Res24: DrawableResource
    get() = part2Res24.value as DrawableResource

  val part2Res24: Lazy<Any> = lazy(DrawableResourceFactoryPart2(24))

  val part2Res26: Lazy<Any> = lazy(DrawableResourceFactoryPart2(26))

  val part2Res27: Lazy<Any> = lazy(DrawableResourceFactoryPart2(27))

  public val Res28: DrawableResource
    get() = part2Res28.value as DrawableResource

  val part2Res28: Lazy<Any> = lazy(DrawableResourceFactoryPart2(28))

  val part2Res29: Lazy<Any> = lazy(DrawableResourceFactoryPart2(29))

  val weChatPayment: Lazy<Any> = lazy(ResourceFactory(0))

  val weibo: Lazy<Any> = lazy(ResourceFactory(1))

  val weixin: Lazy<Any> = lazy(ResourceFactory(2))

  // Members that the screens read under these names.
  @JvmStatic fun getCheckedIcon(): DrawableResource = Res.drawable.checkedIcon
  /**
   * These get() and fun members re-read Res.drawable on every access rather than caching the
   * result.
   */
  @JvmStatic val listen: DrawableResource get() = Res.drawable.listen
  @JvmStatic fun otherGenderIcon(): DrawableResource = Res.drawable.otherGenderIcon
  @JvmStatic fun otherSexIcon(): DrawableResource = Res.drawable.otherSexIcon
  @JvmStatic fun sectionTitleBackground(): DrawableResource = Res.drawable.sectionTitleBackground
  @JvmStatic val topIcon: DrawableResource get() = Res.drawable.topIcon
}
