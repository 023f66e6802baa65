/*
 * Creates eleven shared Q.a_2 values once at class load. Each pairs a fixed int with a lambda from
 * ScreenContent or DeliveryFormButtons and false.
 */
package app.deliveryform;

/** Composable lambda instances with their compose group keys. */
public abstract class TrackingKeys {

    /**
     * The field names do not match the wrapped lambda: handler holds BACK_BUTTON, and pending
     * holds CHURCH_LABEL. Go by the second argument when editing.
     */
    public static final Q.a_2 handler = new Q.a_2(-1333766494, ScreenContent.BACK_BUTTON, false);
    public static final Q.a_2 pending = new Q.a_2(1548258380, ScreenContent.CHURCH_LABEL, false);
    public static final Q.a_2 completed = new Q.a_2(927550837, ScreenContent.CITY_TOWN_LABEL, false);
    public static final Q.a_2 failed = new Q.a_2(-815506604, ScreenContent.CHURCH_MEMBERS_HINT, false);
    /**
     * This is the one entry here that takes its lambda from DeliveryFormButtons instead of
     * ScreenContent.
     */
    public static final Q.a_2 cancelled = new Q.a_2(-1476269364, DeliveryFormButtons.CANCEL_BUTTON, false);
    public static final Q.a_2 retry = new Q.a_2(1525452077, ScreenContent.CHURCH_HINT, false);
    public static final Q.a_2 timeout = new Q.a_2(-168624180, ScreenContent.SEARCH_CHURCHES_FIELD, false);
    public static final Q.a_2 dismiss = new Q.a_2(-417377523, ScreenContent.SEARCH_CHURCHES_BAR, false);
    public static final Q.a_2 resume = new Q.a_2(2138566467, ScreenContent.CITY_TOWN_FIELD, false);
    public static final Q.a_2 cancel = new Q.a_2(-1545220253, ScreenContent.VILLAGE_AREA_LABEL, false);
    public static final Q.a_2 finish = new Q.a_2(-1127998424, ScreenContent.CHURCH_MEMBERS_LABEL, false);
}
