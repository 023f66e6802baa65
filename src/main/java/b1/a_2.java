package b1;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

/** Library functions called under this shortened name (kotlin ResultKt and CollectionsKt, lifecycle viewModel()). */
public final class a_2 {
    private a_2() {
    }

    /** ResultKt.throwOnFailure */
    public static void L(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** listOf(element) */
    public static <T> List<T> B(T element) {
        return CollectionsKt.listOf(element);
    }

    /** viewModel(modelClass, owner, key = null, factory, extras), called with the caller's composer */
    public static <VM extends ViewModel> VM O(Class<VM> modelClass, ViewModelStoreOwner owner, ViewModelProvider.Factory factory,
            CreationExtras extras, Composer composer) {
        return ViewModelKt.viewModel(modelClass, owner, null, factory, extras, composer, 0, 0);
    }

    /** The badge with a row's count under LabeledFieldRow. */
    public static void f(Integer count, Composer composer, int changed) {
        BadgeKt.BadgeCount(count, composer, changed & 0xe);
    }
}
