/*
 * Runs as a two-argument Kotlin suspend-lambda body that records whether a text differs from the
 * value held in one MutableState, writing the answer into a second one. invoke builds a fresh
 * instance through create with the incoming continuation and runs invokeSuspend at once. The
 * captured states and text are therefore shared by every copy, while each run stays separate.
 */
package app.icons;

import F3.y_2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;

import b1.a_2;

import k3.n_2;

import o3.d_2;

import q3.i_2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextChangeCheck extends i_2 implements Function2<Object, Object, Object> {
    public final MutableState changedState;
    public final String text;
    public final MutableState valueState;

    public TextChangeCheck(MutableState valueState, MutableState changedState, String text, d_2 continuation) {
        super(2, continuation);
        this.text = text;
        this.valueState = valueState;
        this.changedState = changedState;
    }

    @Override
    public final d_2 create(Object obj, d_2 completion) {
        return new TextChangeCheck(valueState, changedState, text, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TextChangeCheck) create((y_2) p1, (d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2.L(obj);
        String text = this.text;
        MutableState valueState = this.valueState;
        // A null text also clears valueState, and the result for null is always false.
        if (text == null) {
            ProvidableCompositionLocal themeProvider = MediaEntry.localMediaEntry;
            valueState.setValue(null);
        }
        boolean changed;
        if (text != null) {
            ProvidableCompositionLocal themeProvider = MediaEntry.localMediaEntry;
            // Because the comparison uses text.equals, a null stored value counts as changed. For
            // example, text "abc" against a stored "ab" gives true, and against "abc" gives false.
            changed = !text.equals(valueState.getValue());
        } else {
            changed = false;
        }
        ProvidableCompositionLocal themeProvider2 = MediaEntry.localMediaEntry;
        changedState.setValue(Boolean.valueOf(changed));
        return Unit.INSTANCE;
    }
}
