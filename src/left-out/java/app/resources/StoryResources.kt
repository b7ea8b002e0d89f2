package app.resources

import org.jetbrains.compose.resources.DrawableResource

/**
 * The ResourceFactory-backed fields here use only indexes 0–19, which all return DrawableResource,
 * so the typed getters' casts hold. Field order does not follow the index: storyBgDelete uses 4
 * and specify uses 3.
 */
object StoryResources {
  /**
   * This is a separate object from ImageResources2, so Res23, Res24 and Res28 here do not clash
   * with the same names there. They read part2 fields, not the fields behind the ImageResources2
   * accessors.
   */
  public val Res23: DrawableResource
    get() = part2Res23.value as DrawableResource

  val part2Res23: Lazy<Any> = lazy(DrawableResourceFactoryPart2(23))

  val part2Res25: Lazy<Any> = lazy(DrawableResourceFactoryPart2(25))

  val specify: Lazy<Any> = lazy(ResourceFactory(3))

  val star: Lazy<Any> = lazy(ResourceFactory(5))

  val starBlack: Lazy<Any> = lazy(ResourceFactory(6))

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

  val storyBgAdd: Lazy<Any> = lazy(ResourceFactory(11))

  val storyBgDelete: Lazy<Any> = lazy(ResourceFactory(4))

  val storyBgEnterInto: Lazy<Any> = lazy(ResourceFactory(12))

  val storyIcon: Lazy<Any> = lazy(ResourceFactory(13))

  public val SupplementSettingEdit: DrawableResource
    get() = supplementSettingEdit.value as DrawableResource

  val supplementSettingEdit: Lazy<Any> = lazy(ResourceFactory(14))

  val sysMessage: Lazy<Any> = lazy(ResourceFactory(15))

  val teenModeBg: Lazy<Any> = lazy(ResourceFactory(16))

  val teenModeBg1: Lazy<Any> = lazy(ResourceFactory(17))

  val teenModeImg: Lazy<Any> = lazy(ResourceFactory(18))

  val teenPasswordTop: Lazy<Any> = lazy(ResourceFactory(19))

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
}
