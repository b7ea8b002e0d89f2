/*
 * Wraps a DiskEditor so that closing this object closes the editor, which ignores repeated closes.
 */
package app.cache;

public final class EditorCloser implements AutoCloseable {
    public final DiskEditor editor;

    public EditorCloser(DiskEditor diskEditor) {
        this.editor = diskEditor;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        this.editor.close();
    }
}
