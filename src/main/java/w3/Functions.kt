package w3

/** kotlin.jvm.functions.Function2, as an interface Java classes implement. */
interface e_2 : Function2<Any?, Any?, Any?>

/** kotlin.jvm.functions.Function3, as an interface Java classes implement. */
interface f_2 : Function3<Any?, Any?, Any?, Any?>
