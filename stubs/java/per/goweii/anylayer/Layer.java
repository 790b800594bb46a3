// Stand-in for the AnyLayer library (per.goweii.anylayer), which no registry here serves: the layer that
// AnyLayer.dialog builds, with the callbacks and animator hooks the app sets on it.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public abstract class Layer {
    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    public abstract <V extends View> V getView(int id);

    public abstract void show();

    public abstract void dismiss();
}
