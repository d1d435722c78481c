/*
 * Untitled dialog built from a layout that holds a title, a message and an OK button, with helpers
 * that fill the texts, wire the button to dismiss the dialog, and show it unless its activity is
 * finishing. Button listeners call isTouchInside, which accepts only a finger lift inside the
 * button. show reads the static transition and the immersive state kept in ImmersiveHelper, so
 * changing those shared values affects every dialog shown afterward.
 */
package app.feedback;

import elmelio.tavla.turkey.zalnovio.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;
import common.ui.DialogUtils;
import app.util.Callback;

public class MessageBox extends Dialog {
	public enum Transition { Default, Slide }
	
	/**
	 * Background used by both static show helpers.
	 */
	public static int defaultBackground = R.drawable.message_box;
	/**
	 * Shared by every instance; Slide makes show set the slide animation style before the window
	 * appears.
	 */
	public static Transition transition = Transition.Default;
	
    public MessageBox(final Context context, final int layout, final int background) {
        super(context);

        // Android requires the no-title feature to be requested before setContentView and throws
        // otherwise; a background of zero or less keeps the default window background.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        if (background > 0)
            getWindow().setBackgroundDrawableResource(background);
    }

    /**
     * The layout must contain dialogButtonOK; a null callback only dismisses.
     */
    public void setOkButton(int text, Callback callback) {
        final View.OnTouchListener onTouch = new ButtonTouchListener(this, this, callback);

        final Button btnOk = (Button)findViewById(R.id.dialogButtonOK);
        btnOk.setText(text);
        btnOk.setOnTouchListener(onTouch);
    }
    
    public static void showMessage(Context context, int title, int message, int ok_button) {
        MessageBox dialog = new MessageBox(context, R.layout.single_button_dialog, defaultBackground);
        dialog.setTitleAndMessage(title, message);
        dialog.setOkButton(ok_button, null);

        showIfActive(context, dialog);
    }

	public static void showMessageWithButton(Context context, String title,
			CharSequence message, String button) {
        MessageBox dialog = new MessageBox(context, R.layout.single_button_dialog, defaultBackground);
        dialog.setTitleAndMessage(title, message);
		final View.OnTouchListener onTouch = new DismissTouchListener(dialog, dialog);
		
        final Button btnOk = (Button) dialog.findViewById(R.id.dialogButtonOK);
        btnOk.setText(button);
		btnOk.setOnTouchListener(onTouch);
		
        showIfActive(context, dialog);
	}

    public static void showIfActive(Context context, Dialog dialog) {
    	boolean show = true;
    	
        // Dialogs with non-Activity contexts are always shown; a finishing activity skips the show
        // entirely.
        if (context instanceof Activity && context != null && (((Activity)context).isFinishing()))
        	show = false;
        
        if (show)
        	dialog.show();
    }

    public void setTitleAndMessage(int title, int message) {
        final TextView txtTitle = (TextView)findViewById(R.id.title);
        txtTitle.setText(title);
        final TextView txtMessage = (TextView)findViewById(R.id.message);
        txtMessage.setText(message);
    }

    public void setTitleAndMessage(CharSequence title, CharSequence message) {
        final TextView txtTitle = (TextView)findViewById(R.id.title);
        txtTitle.setText(title);
        final TextView txtMessage = (TextView)findViewById(R.id.message);
        txtMessage.setText(message);
        
        // Messages over 260 characters drop to 11dip, so 300 characters shrink while exactly 260
        // keep the layout size; the resource-id overload never shrinks text.
        if (message != null && message.length() > 260)
        	txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
    }
    
    public boolean isTouchInside(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            int left = 0;
            int right = v.getWidth();
            int top = 0;
            int bottom = v.getHeight();

            // Bounds are inclusive and use the view's own coordinates: on a 200x80 button, a lift
            // at (200, 40) counts and one at (201, 40) does not.
            if (x < left || x > right || y < top || y > bottom)
            	return false;
            else
            	return true;
        }
	
        // Down and move events return false, so the listeners ignore them.
        return false;
    }

    @Override
	public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	}

    @Override
	public void setTitle(int title) {
        final TextView txtTitle = (TextView)findViewById(R.id.title);
        txtTitle.setText(title);
	}

    @Override
    public void show() {
    	// Without immersive support the dialog shows normally, with the slide animation optionally
    	// set on its window attributes first.
    	if (!ImmersiveHelper.immersiveSupported) {
			if (transition == Transition.Slide) {
				getWindow().getAttributes().windowAnimations = R.style.DialogSlideAnimation;
				DialogUtils.applySlideTransition(this);
			}

			super.show();
    	}
    	else {// immersive mode
        	// Set the dialog to not focusable.
			getWindow().setFlags(LayoutParams.FLAG_NOT_FOCUSABLE, LayoutParams.FLAG_NOT_FOCUSABLE);

			// Show the dialog with NavBar hidden.
			ImmersiveHelper.applyImmersive(getWindow());
			
			if (transition == Transition.Slide) {
				getWindow().getAttributes().windowAnimations = R.style.DialogSlideAnimation;
				DialogUtils.applySlideTransition(this);
			}
			
			// Focusable is cleared only after super.show, so the window appears without taking
			// focus while the hidden-bar flags are already set.
			super.show();

			// Set the dialog to focusable again.
			getWindow().clearFlags(LayoutParams.FLAG_NOT_FOCUSABLE);
    	}
    }
}
