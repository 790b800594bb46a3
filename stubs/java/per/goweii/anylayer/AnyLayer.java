// Stand-in for the AnyLayer library (per.goweii.anylayer), which no registry here serves: a dialog layer that
// shows its content layout at the given gravity over a background colour, animates it in and out, and reports
// onShow / onDismiss.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class AnyLayer {
    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    public static class DialogLayer extends Layer {
        private final Context context;
        private int contentLayout;
        private int backgroundColor;
        private int gravity;
        private AnimatorCreator animatorCreator;
        private OnVisibleChangeListener visibleChangeListener;
        private Dialog dialog;
        private View content;

        DialogLayer(Context context) {
            this.context = context;
        }

        public DialogLayer contentView(int layoutId) {
            contentLayout = layoutId;
            return this;
        }

        public DialogLayer backgroundColorRes(int colorRes) {
            backgroundColor = context.getResources().getColor(colorRes);
            return this;
        }

        public DialogLayer gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public DialogLayer contentAnimator(AnimatorCreator creator) {
            animatorCreator = creator;
            return this;
        }

        public DialogLayer onVisibleChangeListener(OnVisibleChangeListener listener) {
            visibleChangeListener = listener;
            return this;
        }

        @Override
        public <V extends View> V getView(int id) {
            return content.findViewById(id);
        }

        @Override
        public void show() {
            FrameLayout root = new FrameLayout(context);
            root.setBackgroundColor(backgroundColor);
            content = LayoutInflater.from(context).inflate(contentLayout, root, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(content.getLayoutParams());
            params.gravity = gravity;
            root.addView(content, params);
            root.setOnClickListener(v -> dismiss());
            content.setClickable(true);
            // Unlike AnyLayer, whose dialog layer adds its views to the activity's decor view,
            // this stub shows the layer in a separate android Dialog whose window is stretched to
            // fill the screen.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setOnCancelListener(d -> dismiss());
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.show();
            if (animatorCreator != null) {
                animatorCreator.createInAnimator(content).start();
            }
            if (visibleChangeListener != null) {
                visibleChangeListener.onShow(this);
            }
        }

        @Override
        public void dismiss() {
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            final Dialog closing = dialog;
            Runnable close = () -> {
                closing.dismiss();
                if (visibleChangeListener != null) {
                    visibleChangeListener.onDismiss(this);
                }
            };
            if (animatorCreator == null) {
                close.run();
                return;
            }
            Animator out = animatorCreator.createOutAnimator(content);
            out.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    close.run();
                }
            });
            out.start();
        }
    }
}
