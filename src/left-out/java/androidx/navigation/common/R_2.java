/*
 * Resource identifier constants for navigation attributes, grouped as attr values and styleable
 * index tables. Each styleable int[] lists attribute identifiers. Each styleable int field with
 * the same prefix is a position in that array. Code that reads styled attributes passes the array
 * to request them and uses the index to pick one out of the result.
 */
package androidx.navigation.common;

public final class R_2 {
    private R_2() {}

    public static final class attr {
        public static int action = 2130903040;
        public static int argType = 2130903084;
        public static int destination = 2130903146;
        public static int enterAnim = 2130903172;
        public static int exitAnim = 2130903173;
        public static int launchSingleTop = 2130903207;
        public static int mimeType = 2130903252;
        public static int nullable = 2130903259;
        public static int popEnterAnim = 2130903269;
        public static int popExitAnim = 2130903270;
        public static int popUpTo = 2130903271;
        public static int popUpToInclusive = 2130903272;
        public static int popUpToSaveState = 2130903273;
        public static int restoreState = 2130903287;
        public static int route = 2130903288;
        public static int startDestination = 2130903306;
        public static int uri = 2130903361;

        private attr() {}
    }

    /**
     * Index fields with no initializer hold the Java default 0. So NavAction_android_id,
     * NavArgument_android_name, NavDeepLink_android_autoVerify, NavGraphNavigator_startDestination
     * and Navigator_android_label all refer to the first entry of their array.
     */
    public static final class styleable {
        public static int[] NavAction = {16842960, 2130903146, 2130903172, 2130903173, 2130903207, 2130903269,
                2130903270, 2130903271, 2130903272, 2130903273, 2130903287};
        public static int NavAction_android_id;
        /**
         * Example: NavArgument_argType is 2, and position 2 here holds 2130903084, the same value
         * as attr.argType; NavArgument_nullable is 3 and matches attr.nullable.
         */
        public static int[] NavArgument = {16842755, 16843245, 2130903084, 2130903259};
        public static int NavArgument_android_defaultValue = 1;
        public static int NavArgument_android_name;
        public static int NavArgument_argType = 2;
        public static int NavArgument_nullable = 3;
        public static int[] NavDeepLink = {16844014, 2130903040, 2130903252, 2130903361};
        public static int NavDeepLink_android_autoVerify;
        public static int[] NavGraphNavigator = {2130903306};
        public static int NavGraphNavigator_startDestination;
        /**
         * These indices follow the order of the NavAction array, so inserting or reordering an
         * entry there shifts every index from that point on.
         */
        public static int NavAction_destination = 1;
        public static int NavAction_enterAnim = 2;
        public static int NavAction_exitAnim = 3;
        public static int NavAction_launchSingleTop = 4;
        public static int NavAction_popEnterAnim = 5;
        public static int NavAction_popExitAnim = 6;
        public static int NavAction_popUpTo = 7;
        public static int NavAction_popUpToInclusive = 8;
        public static int NavAction_popUpToSaveState = 9;
        public static int NavAction_restoreState = 10;
        public static int NavDeepLink_action = 1;
        public static int NavDeepLink_mimeType = 2;
        public static int NavDeepLink_uri = 3;
        public static int[] Navigator = {16842753, 16842960, 2130903288};
        public static int Navigator_android_id = 1;
        public static int Navigator_android_label;
        public static int Navigator_route = 2;

        private styleable() {}
    }
}
