/*
 * Holds eight a_2 constants created once at class load, each from a fixed int key, a content value
 * and false. Three take their content from SyncNoticeLambda fields and five from SyncButtonLambda
 * fields. Every one of them passes false as the last argument.
 */
package app.icons;

import Q.a_2;

public abstract class TabIcons {
    public static final a_2 firstIcon = new a_2(1162981822, SyncNoticeLambda.queueAction, false);
    public static final a_2 secondIcon = new a_2(2088182138, SyncButtonLambda.viewQueueButton, false);
    public static final a_2 thirdIcon = new a_2(782144000, SyncNoticeLambda.syncNowIcon, false);
    public static final a_2 fourthIcon = new a_2(700630718, SyncNoticeLambda.queueIcon, false);
    public static final a_2 fifthIcon = new a_2(817098381, SyncButtonLambda.syncNowButton, false);
    public static final a_2 sixthIcon = new a_2(-803069976, SyncButtonLambda.queueButton, false);
    public static final a_2 seventhIcon = new a_2(1992504962, SyncButtonLambda.syncNowButtonAlt, false);
    public static final a_2 eighthIcon = new a_2(1221188167, SyncButtonLambda.queueButtonAlt, false);
}
