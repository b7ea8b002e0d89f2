/*
 * Adapts a host action mode and its menus into wrappers for a platform ActionMode.Callback, and
 * also describes an image request or builds an emoji glyph table from a flatbuffer metadata list.
 * The four untyped fields mean something different for each constructor, and every member casts
 * them back to the types its own constructor stored. Calling a member on an instance built by
 * another constructor throws ClassCastException. On the action-mode path, each callback maps the
 * host mode through wrapActionMode and the menu through the cache in extras before it forwards the
 * call.
 */
package app.request

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import collection.longmap.WeakMap
import app.common.ActionModeCallback
import app.common.ActionModeHost
import app.common.ActionModeWrapper
import app.emoji.GlyphBuffer
import app.emoji.GlyphIndex
import app.flatbuffer.MetadataList
import app.search.ui.DeferredProvider
import app.image.ImageInfo2
import app.layout.LayoutSpec
import app.layout.LayoutValue
import app.menu.ActionModeMenuWrapper
import app.menu.MenuDelegate
import app.menu.MenuItemWrapper
import image.size.ResizeOptions
import app.support.CompatMenuItem
import java.nio.ByteBuffer

/**
 * Holder shared by several roles: an [ActionMode.Callback] adapter, an image and resize
 * description, emoji metadata and an animatable drawable. What each field holds depends on
 * the constructor used.
 */
class ActionModeCallbackWrapper : ActionModeCallback {

    /**
     * Holds the wrapped ActionMode.Callback, the ImageInfo2, the MetadataList or a LayoutValue,
     * depending on the constructor; it stays null for the drawable constructor.
     */
    var callback: Any? = null

    /**
     * Holds the Context that every wrapper is built with, the ResizeOptions read by describe, or
     * the CharArray of codepoints.
     */
    var contextOrResize: Any? = null

    /**
     * Holds the cache of ActionModeWrappers, the transformation strings, the GlyphBuffer, a lazy
     * value or a LayoutSpec.
     */
    val transformations: Any?

    val extras: Any?

    constructor(firstValue: LayoutValue, secondValue: LayoutValue, firstSpec: LayoutSpec, secondSpec: LayoutSpec) {
        callback = firstValue
        contextOrResize = secondValue
        transformations = firstSpec
        extras = secondSpec
    }

    constructor(drawable: Drawable) {
        transformations = lazy(DeferredProvider(18))
        this.extras = drawable
        // The fields are already assigned when this check runs, so a drawable that is not
        // Animatable makes the constructor throw IllegalArgumentException.
        require(drawable is Animatable) {
            "drawable must be Animatable"
        }
    }

    constructor(typeface: Typeface, metadataList: MetadataList) {
        extras = typeface
        callback = metadataList
        transformations = GlyphBuffer(1024)
        // An offset of 0 means the field is absent and gives a length of 0. Otherwise the int at
        // position is a relative jump to the vector, whose first int is its length; for example,
        // position 100 holding 20 means the length is read at 120.
        val sizeOffset = metadataList.fieldOffset(6)
        val listSize: Int
        if (sizeOffset != 0) {
            val position = sizeOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(position) + position
            listSize = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            listSize = 0
        }
        // Each entry gets two slots because Character.toChars may write a surrogate pair, so three
        // entries need six chars and entry i starts at 2*i.
        contextOrResize = CharArray(listSize * 2)
        // Reads the same field as above, so the loop visits exactly the entries the array was
        // sized for.
        val countOffset = metadataList.fieldOffset(6)
        val count: Int
        if (countOffset != 0) {
            val position = countOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(position) + position
            count = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val glyph = GlyphIndex(this, index)
            val idItem = glyph.metadataItem()
            val idOffset = idItem.a(4)
            // An entry without an id field writes codepoint 0 as a single char at its slot.
            Character.toChars(
                if (idOffset != 0) (idItem.d as ByteBuffer).getInt(idOffset + idItem.a) else 0,
                contextOrResize as CharArray,
                index * 2
            )
            // Each metadata entry must carry at least one codepoint.
            val checkedItem = glyph.metadataItem()
            val checkedOffset = checkedItem.a(16)
            val checkedLength: Int
            if (checkedOffset != 0) {
                val position = checkedOffset + checkedItem.a
                val vectorStart = (checkedItem.d as ByteBuffer).getInt(position) + position
                checkedLength = (checkedItem.d as ByteBuffer).getInt(vectorStart)
            } else {
                checkedLength = 0
            }
            // An entry whose codepoint vector is absent or empty aborts construction with
            // IllegalArgumentException.
            require(checkedLength > 0) { "invalid metadata codepoint length" }
            val glyphBuffer = transformations as GlyphBuffer
            val lengthItem = glyph.metadataItem()
            val lengthOffset = lengthItem.a(16)
            val codepointLength: Int
            if (lengthOffset != 0) {
                val position = lengthOffset + lengthItem.a
                val vectorStart = (lengthItem.d as ByteBuffer).getInt(position) + position
                codepointLength = (lengthItem.d as ByteBuffer).getInt(vectorStart)
            } else {
                codepointLength = 0
            }
            // Passes the last index of the codepoint vector, so an entry with two codepoints calls
            // add(glyph, 0, 1).
            glyphBuffer.add(glyph, 0, codepointLength - 1)
        }
    }

    constructor(context: Context, actionModeCallback: ActionMode.Callback) {
        this.contextOrResize = context
        callback = actionModeCallback
        transformations = ArrayList<ActionModeWrapper?>()
        // Maps each host Menu to its ActionModeMenuWrapper so that create and prepare hand the
        // callback the same wrapper.
        extras = WeakMap<Menu, Menu>(null)
    }

    constructor(builder: ImageInfo2, resize: ResizeOptions, mappedTransformations: List<*>?, extras: Map<*, *>?) {
        callback = builder
        contextOrResize = resize
        transformations = mappedTransformations
        this.extras = extras
    }

    /**
     * Works only on an instance from the ImageInfo2 constructor and writes one line per value.
     * Each transformation must be a String or the cast throws, and a null list or map adds no
     * lines.
     */
    fun describe(): String {
        val imageInfo = callback as ImageInfo2
        val resize = contextOrResize as ResizeOptions
        val transformations = transformations as List<*>?
        val extras = extras as Map<*, *>?
        return StringBuilder().apply {
            appendLine("width=${imageInfo.size.width}")
            appendLine("height=${imageInfo.size.height}")
            appendLine("mimeType=${imageInfo.mimeType}")
            appendLine("resizeWidth=${resize.size.width}")
            appendLine("resizeHeight=${resize.size.height}")
            appendLine("resizePrecision=${resize.precision}")
            appendLine("resizeScale=${resize.scale}")
            transformations?.forEach { mappedTransformation ->
                appendLine("transformed=${(mappedTransformation as String)}")
            }
            extras?.entries?.forEach { entry ->
                appendLine("extras.${entry.key}=${entry.value}")
            }
        }.toString()
    }

    override fun onCreateActionMode(mode: ActionModeHost, menu: Menu): Boolean {
        val actionModeCallback = callback as ActionMode.Callback
        val actionModeWrapper = wrapActionMode(mode)
        val menus = extras as WeakMap<Menu, Menu>
        // A menu seen for the first time is wrapped and stored, and later calls reuse that
        // wrapper.
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = ActionModeMenuWrapper(contextOrResize as Context, menu as MenuDelegate)
            menus.put(menu, wrappedMenu)
        }
        return actionModeCallback.onCreateActionMode(actionModeWrapper, wrappedMenu)
    }

    override fun onPrepareActionMode(mode: ActionModeHost, menu: Menu): Boolean {
        val actionModeCallback = callback as ActionMode.Callback
        val actionModeWrapper = wrapActionMode(mode)
        val menus = extras as WeakMap<Menu, Menu>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = ActionModeMenuWrapper(contextOrResize as Context, menu as MenuDelegate)
            menus.put(menu, wrappedMenu)
        }
        return actionModeCallback.onPrepareActionMode(actionModeWrapper, wrappedMenu)
    }

    override fun onActionItemClicked(mode: ActionModeHost, item: MenuItem): Boolean {
        // A new MenuItemWrapper is built on every click; item wrappers are not cached.
        return (callback as ActionMode.Callback).onActionItemClicked(wrapActionMode(mode), MenuItemWrapper(contextOrResize as Context, item as CompatMenuItem))
    }

    override fun onDestroyActionMode(mode: ActionModeHost) {
        (callback as ActionMode.Callback).onDestroyActionMode(wrapActionMode(mode))
    }

    /**
     * Searches by identity, so a second call with the same host mode returns the wrapper made by
     * the first. A new host adds one entry, and this method never removes any.
     */
    fun wrapActionMode(mode: ActionModeHost): ActionModeWrapper {
        val actionModeList = transformations as ArrayList<ActionModeWrapper?>
        for (i in actionModeList.indices) {
            val actionModeWrapper = actionModeList[i]
            if (actionModeWrapper != null && actionModeWrapper.actionMode === mode) {
                return actionModeWrapper
            }
        }
        val actionModeWrapper = ActionModeWrapper(contextOrResize as Context, mode)
        actionModeList.add(actionModeWrapper)
        return actionModeWrapper
    }
}
