/*
 * Holds one resource identifier constant, in the nested id class, for view_tree_lifecycle_owner.
 */
package androidx.lifecycle.runtime;

public final class R_2 {
    private R_2() {}

    public static final class id {
        public static int view_tree_lifecycle_owner = 2131230916;

        private id() {}
    }
}
