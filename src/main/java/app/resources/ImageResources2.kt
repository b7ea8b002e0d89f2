/*
 * Exposes drawable handles through lazily initialized holders kept in a singleton object. Most
 * fields are a Lazy<Any> whose initializer is built by HomeDrawableResource,
 * ReportDrawableResource, DrawableResourceFactoryPart1 or DrawableResourceFactoryPart2 for one
 * index. Nothing is built until a field's value is first read, and a successful result is kept for
 * later reads. A few public properties cast a chosen holder's value to DrawableResource, so
 * callers get a typed handle. The @JvmStatic members at the end read entries of Res.drawable
 * directly, either on every access or once through a Lazy, under the names the screens use.
 */
package app.resources

import org.jetbrains.compose.resources.DrawableResource

/**
 * As a Kotlin object, it creates every Lazy holder once, when the object is first used, but runs
 * none of their initializers. Each holder then runs its initializer on the first value read under
 * the default synchronized lazy mode, so concurrent first reads share one result.
 */
object ImageResources2 {
  /**
   * Each factory covers a fixed range of indexes here. HomeDrawableResource covers 13 through 29,
   * ReportDrawableResource and DrawableResourceFactoryPart1 each cover 0 through 29, and
   * DrawableResourceFactoryPart2 covers 0 through 22. A second holder for a factory and index that
   * already has one would build and keep its own separate object.
   */
  val homeRes13: Lazy<Any> = lazy(HomeDrawableResource(13))

  val homeRes15: Lazy<Any> = lazy(HomeDrawableResource(15))

  val homeRes27: Lazy<Any> = lazy(HomeDrawableResource(27))

  /**
   * Fields are neither grouped by factory nor sorted by index, so find a holder by its name. The
   * number at the end of each holder name equals the index it passes.
   */
  val reportRes9: Lazy<Any> = lazy(ReportDrawableResource(9))

  val reportRes21: Lazy<Any> = lazy(ReportDrawableResource(21))

  val part1Res3: Lazy<Any> = lazy(DrawableResourceFactoryPart1(3))

  val part1Res15: Lazy<Any> = lazy(DrawableResourceFactoryPart1(15))

  val part1Res27: Lazy<Any> = lazy(DrawableResourceFactoryPart1(27))

  /**
   * DrawableResourceFactoryPart2 holders in this object stop at index 22, and StoryResources holds
   * indexes 23 through 29 for the same factory.
   */
  val part2Res9: Lazy<Any> = lazy(DrawableResourceFactoryPart2(9))

  val part2Res21: Lazy<Any> = lazy(DrawableResourceFactoryPart2(21))

  /**
   * The getter reads homeRes24 only when it is called, after the object has initialized, so
   * declaring it above its field does no harm. The cast throws ClassCastException if the
   * initializer produced anything other than a DrawableResource. An initializer that throws leaves
   * the Lazy empty, so the next read runs it again.
   */
  public val Res24: DrawableResource
    get() = homeRes24.value as DrawableResource

  val homeRes24: Lazy<Any> = lazy(HomeDrawableResource(24))

  val reportRes5: Lazy<Any> = lazy(ReportDrawableResource(5))

  val reportRes16: Lazy<Any> = lazy(ReportDrawableResource(16))

  val reportRes27: Lazy<Any> = lazy(ReportDrawableResource(27))

  val part1Res8: Lazy<Any> = lazy(DrawableResourceFactoryPart1(8))

  val part1Res19: Lazy<Any> = lazy(DrawableResourceFactoryPart1(19))

  val part2Res0: Lazy<Any> = lazy(DrawableResourceFactoryPart2(0))

  val part2Res11: Lazy<Any> = lazy(DrawableResourceFactoryPart2(11))

  val part2Res22: Lazy<Any> = lazy(DrawableResourceFactoryPart2(22))

  /**
   * The public numbered names do not show which factory is behind them. Res14 reads a
   * HomeDrawableResource holder, so check the field named in each getter before assuming its
   * source.
   */
  public val Res14: DrawableResource
    get() = homeRes14.value as DrawableResource

  val homeRes14: Lazy<Any> = lazy(HomeDrawableResource(14))

  val homeRes16: Lazy<Any> = lazy(HomeDrawableResource(16))

  val homeRes17: Lazy<Any> = lazy(HomeDrawableResource(17))

  val homeRes18: Lazy<Any> = lazy(HomeDrawableResource(18))

  val homeRes19: Lazy<Any> = lazy(HomeDrawableResource(19))

  val homeRes20: Lazy<Any> = lazy(HomeDrawableResource(20))

  val homeRes21: Lazy<Any> = lazy(HomeDrawableResource(21))

  val homeRes22: Lazy<Any> = lazy(HomeDrawableResource(22))

  /**
   * StoryResources also has a Res23, but that one casts the DrawableResourceFactoryPart2(23)
   * holder. The two share a name, not a source, so callers must qualify by object.
   */
  public val Res23: DrawableResource
    get() = homeRes23.value as DrawableResource

  val homeRes23: Lazy<Any> = lazy(HomeDrawableResource(23))

  val homeRes25: Lazy<Any> = lazy(HomeDrawableResource(25))

  val homeRes26: Lazy<Any> = lazy(HomeDrawableResource(26))

  val homeRes28: Lazy<Any> = lazy(HomeDrawableResource(28))

  val homeRes29: Lazy<Any> = lazy(HomeDrawableResource(29))

  val reportRes0: Lazy<Any> = lazy(ReportDrawableResource(0))

  val reportRes1: Lazy<Any> = lazy(ReportDrawableResource(1))

  val reportRes2: Lazy<Any> = lazy(ReportDrawableResource(2))

  val reportRes3: Lazy<Any> = lazy(ReportDrawableResource(3))

  val reportRes4: Lazy<Any> = lazy(ReportDrawableResource(4))

  val reportRes6: Lazy<Any> = lazy(ReportDrawableResource(6))

  val reportRes7: Lazy<Any> = lazy(ReportDrawableResource(7))

  val reportRes8: Lazy<Any> = lazy(ReportDrawableResource(8))

  val reportRes10: Lazy<Any> = lazy(ReportDrawableResource(10))

  val reportRes11: Lazy<Any> = lazy(ReportDrawableResource(11))

  val reportRes12: Lazy<Any> = lazy(ReportDrawableResource(12))

  val reportRes13: Lazy<Any> = lazy(ReportDrawableResource(13))

  val reportRes14: Lazy<Any> = lazy(ReportDrawableResource(14))

  val reportRes15: Lazy<Any> = lazy(ReportDrawableResource(15))

  val reportRes17: Lazy<Any> = lazy(ReportDrawableResource(17))

  val reportRes18: Lazy<Any> = lazy(ReportDrawableResource(18))

  val reportRes19: Lazy<Any> = lazy(ReportDrawableResource(19))

  val reportRes20: Lazy<Any> = lazy(ReportDrawableResource(20))

  /**
   * ReportRes22 is the only typed getter over a ReportDrawableResource holder. Every other report
   * holder is read as Lazy<Any> and must be cast by whoever reads it.
   */
  public val ReportRes22: DrawableResource
    get() = reportRes22.value as DrawableResource

  val reportRes22: Lazy<Any> = lazy(ReportDrawableResource(22))

  val reportRes23: Lazy<Any> = lazy(ReportDrawableResource(23))

  val reportRes24: Lazy<Any> = lazy(ReportDrawableResource(24))

  val reportRes25: Lazy<Any> = lazy(ReportDrawableResource(25))

  val reportRes26: Lazy<Any> = lazy(ReportDrawableResource(26))

  val reportRes28: Lazy<Any> = lazy(ReportDrawableResource(28))

  val reportRes29: Lazy<Any> = lazy(ReportDrawableResource(29))

  val part1Res0: Lazy<Any> = lazy(DrawableResourceFactoryPart1(0))

  val part1Res1: Lazy<Any> = lazy(DrawableResourceFactoryPart1(1))

  val part1Res2: Lazy<Any> = lazy(DrawableResourceFactoryPart1(2))

  val part1Res4: Lazy<Any> = lazy(DrawableResourceFactoryPart1(4))

  val part1Res5: Lazy<Any> = lazy(DrawableResourceFactoryPart1(5))

  val part1Res6: Lazy<Any> = lazy(DrawableResourceFactoryPart1(6))

  val part1Res7: Lazy<Any> = lazy(DrawableResourceFactoryPart1(7))

  val part1Res9: Lazy<Any> = lazy(DrawableResourceFactoryPart1(9))

  val part1Res10: Lazy<Any> = lazy(DrawableResourceFactoryPart1(10))

  val part1Res11: Lazy<Any> = lazy(DrawableResourceFactoryPart1(11))

  val part1Res12: Lazy<Any> = lazy(DrawableResourceFactoryPart1(12))

  val part1Res13: Lazy<Any> = lazy(DrawableResourceFactoryPart1(13))

  val part1Res14: Lazy<Any> = lazy(DrawableResourceFactoryPart1(14))

  val part1Res16: Lazy<Any> = lazy(DrawableResourceFactoryPart1(16))

  val part1Res17: Lazy<Any> = lazy(DrawableResourceFactoryPart1(17))

  /**
   * Res18, Res22, Res28 and Res29 cast DrawableResourceFactoryPart1 holders, unlike Res14, Res23
   * and Res24, which cast HomeDrawableResource ones.
   */
  public val Res18: DrawableResource
    get() = part1Res18.value as DrawableResource

  val part1Res18: Lazy<Any> = lazy(DrawableResourceFactoryPart1(18))

  val part1Res20: Lazy<Any> = lazy(DrawableResourceFactoryPart1(20))

  val part1Res21: Lazy<Any> = lazy(DrawableResourceFactoryPart1(21))

  public val Res22: DrawableResource
    get() = part1Res22.value as DrawableResource

  val part1Res22: Lazy<Any> = lazy(DrawableResourceFactoryPart1(22))

  val part1Res23: Lazy<Any> = lazy(DrawableResourceFactoryPart1(23))

  val part1Res24: Lazy<Any> = lazy(DrawableResourceFactoryPart1(24))

  val part1Res25: Lazy<Any> = lazy(DrawableResourceFactoryPart1(25))

  val part1Res26: Lazy<Any> = lazy(DrawableResourceFactoryPart1(26))

  /**
   * StoryResources.Res28 reads DrawableResourceFactoryPart2(28), so the two Res28 properties
   * return values from different holders.
   */
  public val Res28: DrawableResource
    get() = part1Res28.value as DrawableResource

  val part1Res28: Lazy<Any> = lazy(DrawableResourceFactoryPart1(28))

  public val Res29: DrawableResource
    get() = part1Res29.value as DrawableResource

  val part1Res29: Lazy<Any> = lazy(DrawableResourceFactoryPart1(29))

  val part2Res1: Lazy<Any> = lazy(DrawableResourceFactoryPart2(1))

  val part2Res2: Lazy<Any> = lazy(DrawableResourceFactoryPart2(2))

  /**
   * Res3, Res4 and Res20 are the only typed getters over DrawableResourceFactoryPart2 holders in
   * this object.
   */
  public val Res3: DrawableResource
    get() = part2Res3.value as DrawableResource

  val part2Res3: Lazy<Any> = lazy(DrawableResourceFactoryPart2(3))

  public val Res4: DrawableResource
    get() = part2Res4.value as DrawableResource

  val part2Res4: Lazy<Any> = lazy(DrawableResourceFactoryPart2(4))

  val part2Res5: Lazy<Any> = lazy(DrawableResourceFactoryPart2(5))

  val part2Res6: Lazy<Any> = lazy(DrawableResourceFactoryPart2(6))

  val part2Res7: Lazy<Any> = lazy(DrawableResourceFactoryPart2(7))

  val part2Res8: Lazy<Any> = lazy(DrawableResourceFactoryPart2(8))

  val part2Res10: Lazy<Any> = lazy(DrawableResourceFactoryPart2(10))

  val part2Res12: Lazy<Any> = lazy(DrawableResourceFactoryPart2(12))

  val part2Res13: Lazy<Any> = lazy(DrawableResourceFactoryPart2(13))

  val part2Res14: Lazy<Any> = lazy(DrawableResourceFactoryPart2(14))

  val part2Res15: Lazy<Any> = lazy(DrawableResourceFactoryPart2(15))

  val part2Res16: Lazy<Any> = lazy(DrawableResourceFactoryPart2(16))

  val part2Res17: Lazy<Any> = lazy(DrawableResourceFactoryPart2(17))

  val part2Res18: Lazy<Any> = lazy(DrawableResourceFactoryPart2(18))

  val part2Res19: Lazy<Any> = lazy(DrawableResourceFactoryPart2(19))

  public val Res20: DrawableResource
    get() = part2Res20.value as DrawableResource

  val part2Res20: Lazy<Any> = lazy(DrawableResourceFactoryPart2(20))

  // Members that the screens read under these names.
  @JvmStatic fun avatarPlaceholder(): DrawableResource = Res.drawable.avatarPlaceholder
  @JvmStatic val back: DrawableResource get() = Res.drawable.back
  /**
   * The fun members also re-read Res.drawable on every call. They differ from the get() properties
   * only in call syntax.
   */
  @JvmStatic fun bindAlipayBackground(): DrawableResource = Res.drawable.bindAlipayBackground
  @JvmStatic fun bindErrorBackground(): DrawableResource = Res.drawable.bindErrorBackground
  @JvmStatic fun bindInfoIcon(): DrawableResource = Res.drawable.bindInfoIcon
  @JvmStatic val clearIcon: DrawableResource get() = Res.drawable.clearIcon
  /**
   * clearIcon exists both as a property and as a function, and both read the same entry. They
   * compile together because the property's JVM getter is named getClearIcon while the function
   * keeps the name clearIcon.
   */
  @JvmStatic fun clearIcon(): DrawableResource = Res.drawable.clearIcon
  /**
   * Here the member name and the entry name differ: closeIcon reads close.
   */
  @JvmStatic fun closeIcon(): DrawableResource = Res.drawable.close
  /**
   * Lazy-typed members read their Res.drawable entry once, on the first value read, and then
   * return that same object. Callers must go through value, unlike with the get() and fun members.
   */
  @JvmStatic val deleteIcon: Lazy<DrawableResource> = lazy { Res.drawable.deleteIcon }
  @JvmStatic val deselectAllIcon: Lazy<DrawableResource> = lazy { Res.drawable.deselectAllIcon }
  @JvmStatic fun detailHeaderImage(): DrawableResource = Res.drawable.detailHeaderImage
  /**
   * The entry name edit_icon uses underscores though the member is editIcon, so renaming either
   * side means updating this line.
   */
  @JvmStatic val editIcon: Lazy<DrawableResource> = lazy { Res.drawable.edit_icon }
  @JvmStatic val emptyIcon: DrawableResource get() = Res.drawable.emptyIcon
  @JvmStatic val emptyListImage: Lazy<DrawableResource> = lazy { Res.drawable.emptyListImage }
  @JvmStatic val emptyVoiceImage: DrawableResource get() = Res.drawable.emptyVoiceImage
  @JvmStatic fun emptyWorksImage(): DrawableResource = Res.drawable.emptyWorksImage
  @JvmStatic fun expandArrowIcon(): DrawableResource = Res.drawable.expandArrowIcon
  @JvmStatic val fansEmptyImage: DrawableResource get() = Res.drawable.fansEmptyImage
  @JvmStatic val firstTabDoubleDigit: Lazy<DrawableResource> = lazy { Res.drawable.firstTabDoubleDigit }
  @JvmStatic val firstTabEmpty: Lazy<DrawableResource> = lazy { Res.drawable.firstTabEmpty }
  @JvmStatic val firstTabOverflow: Lazy<DrawableResource> = lazy { Res.drawable.firstTabOverflow }
  @JvmStatic val firstTabSingleDigit: Lazy<DrawableResource> = lazy { Res.drawable.firstTabSingleDigit }
  @JvmStatic val generateBatchIcon: Lazy<DrawableResource> = lazy { Res.drawable.generateBatchIcon }
  @JvmStatic fun getEmptyFollowImage(): DrawableResource = Res.drawable.emptyFollowImage
  /**
   * getUncheckedIcon() and uncheckedIcon() both read Res.drawable.uncheckedIcon. The property
   * unchecked reads a different entry named unchecked.
   */
  @JvmStatic fun getUncheckedIcon(): DrawableResource = Res.drawable.uncheckedIcon
  @JvmStatic val holder: DrawableResource get() = Res.drawable.holder
  @JvmStatic val interestBackground: DrawableResource get() = Res.drawable.interestBackground
  @JvmStatic val logo: Lazy<DrawableResource> = lazy { Res.drawable.logo }
  @JvmStatic fun myScreenBackground(): DrawableResource = Res.drawable.myScreenBackground
  @JvmStatic val noSoundImage: DrawableResource get() = Res.drawable.noSoundImage
  @JvmStatic val notificationBanner: Lazy<DrawableResource> = lazy { Res.drawable.notificationBanner }
  @JvmStatic val parentheses: DrawableResource get() = Res.drawable.parentheses
  @JvmStatic val passwordHiddenIcon: DrawableResource get() = Res.drawable.passwordHiddenIcon
  @JvmStatic val pauseIcon: Lazy<DrawableResource> = lazy { Res.drawable.pauseIcon }
  @JvmStatic val pinIcon: Lazy<DrawableResource> = lazy { Res.drawable.pinIcon }
  /**
   * playIcon caches Res.drawable.play in a Lazy, while playingIcon on the next line re-reads
   * Res.drawable.playing on every call.
   */
  @JvmStatic val playIcon: Lazy<DrawableResource> = lazy { Res.drawable.play }
  @JvmStatic fun playingIcon(): DrawableResource = Res.drawable.playing
  @JvmStatic val regenerate: DrawableResource get() = Res.drawable.regenerate
  @JvmStatic val report: DrawableResource get() = Res.drawable.report
  /**
   * reportIcon and reportTitle read the snake_case entries report_icon and report_title, which are
   * separate from the report entry read by the report property.
   */
  @JvmStatic val reportIcon: Lazy<DrawableResource> = lazy { Res.drawable.report_icon }
  @JvmStatic val reportTitle: Lazy<DrawableResource> = lazy { Res.drawable.report_title }
  @JvmStatic val rewrite: DrawableResource get() = Res.drawable.rewrite
  @JvmStatic fun roleAvatarIcon(): DrawableResource = Res.drawable.roleAvatarIcon
  @JvmStatic val searchIcon: DrawableResource get() = Res.drawable.search_icon
  @JvmStatic val selectAllIcon: Lazy<DrawableResource> = lazy { Res.drawable.selectAllIcon }
  @JvmStatic val send: DrawableResource get() = Res.drawable.send
  @JvmStatic val unchecked: DrawableResource get() = Res.drawable.unchecked
  @JvmStatic fun uncheckedIcon(): DrawableResource = Res.drawable.uncheckedIcon
  @JvmStatic val 对勾: DrawableResource get() = Res.drawable.对勾
}
