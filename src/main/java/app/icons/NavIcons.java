/*
 * Holds four shared a_2 constants, each created once at class load from a fixed int key, a
 * SyncNoticeLambda content value and false.
 */
package app.icons;

import Q.a_2;

public abstract class NavIcons {
    public static final a_2 firstIcon = new a_2(-1454348956, SyncNoticeLambda.dismissNoticeContent, false);
    public static final a_2 secondIcon = new a_2(-1229393292, SyncNoticeLambda.showNoticeContent, false);
    public static final a_2 thirdIcon = new a_2(-1609367468, SyncNoticeLambda.syncNowContent, false);
    public static final a_2 fourthIcon = new a_2(-2108934892, SyncNoticeLambda.syncNowAction, false);

}
