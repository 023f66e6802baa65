/*
 * Creates ten shared Q.a_2 values once at class load. Each pairs a fixed int with a lambda from
 * ScreenContent or DeliveryFormButtons and false.
 */
package app.deliveryform;

/** Composable lambda instances with their compose group keys. */
public abstract class InspectionKeys {

    /**
     * The field names do not match what each field wraps: title holds DELIVERY_MEDIA_LABEL and
     * size holds TAKE_PHOTO_BUTTON. Go by the second argument when changing one.
     */
    public static final Q.a_2 title = new Q.a_2(-1693335774, ScreenContent.DELIVERY_MEDIA_LABEL, false);
    public static final Q.a_2 subtitle = new Q.a_2(1624136644, ScreenContent.BACK_BUTTON_4, false);
    public static final Q.a_2 icon = new Q.a_2(478152841, ScreenContent.MORE_MEDIA_ACTIONS_BUTTON, false);
    public static final Q.a_2 color = new Q.a_2(54509807, ScreenContent.RECORD_VIDEO_LABEL, false);
    public static final Q.a_2 size = new Q.a_2(-1922462677, DeliveryFormButtons.TAKE_PHOTO_BUTTON, false);
    public static final Q.a_2 weight = new Q.a_2(-2080622674, DeliveryFormButtons.USE_LOCATION_BUTTON, false);
    public static final Q.a_2 padding = new Q.a_2(790873475, DeliveryFormButtons.FILES_NOTE, false);
    public static final Q.a_2 margin = new Q.a_2(1290948007, DeliveryFormButtons.NO_FILES_MESSAGE, false);
    public static final Q.a_2 border = new Q.a_2(-18377903, ScreenContent.FILE_OPTIONS_BUTTON, false);
    public static final Q.a_2 shadow = new Q.a_2(617890359, ScreenContent.ARCHIVE_LABEL, false);
}
