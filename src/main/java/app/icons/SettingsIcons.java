/*
 * Holds two a_2 constants built once from int keys, holder fields and false.
 */
package app.icons;

import Q.a_2;

public abstract class SettingsIcons {
    public static final a_2 firstIcon = new a_2(-575549589, SyncNoticeLambda.EMPTY_CONTENT_1, false);
    public static final a_2 secondIcon = new a_2(1319299533, SyncButtonLambda.EMPTY_ROW, false);
}
