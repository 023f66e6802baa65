/*
 * Builds four shared Q.a_2 values once at class load, each from a fixed int, a lambda taken from
 * MediaComposables, and false.
 */
package app.deliveryform;

/** Composable lambda instances with their compose group keys. */
public abstract class DateKeys {

    public static final Q.a_2 start = new Q.a_2(1751922271, MediaComposables.installationLambda, false);
    public static final Q.a_2 end = new Q.a_2(-1198812287, MediaComposables.backLambda, false);
    public static final Q.a_2 pick = new Q.a_2(-684977153, MediaComposables.ifFurtherStepsLambda, false);
    public static final Q.a_2 clear = new Q.a_2(-891569541, MediaComposables.improvementLambda, false);
}
