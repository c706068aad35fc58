// A stand-in for the phone's screen and touch, not part of the app: the phone stand-in (Handset)
// reads the app's windows through it and taps and types as a user's fingers do.
package phone;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.method.TransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.widget.RecyclerView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import phone.Handset.Refused;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The windows of the activity on top: its own, then its dialogs and popups above it. */
class Screen {

    /** The activity's windows in the order they stack, the lowest first. */
    List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()
                    && owner(root, activity) == activity)
                windows.add(root);
        }
        return windows;
    }

    View topWindow(Activity activity) {
        List<View> windows = windows(activity);
        return windows.isEmpty() ? activity.getWindow().getDecorView() : windows.get(windows.size() - 1);
    }

    private static Activity owner(View root, Activity activity) {
        if (root == activity.getWindow().peekDecorView())
            return activity;
        for (Context c = root.getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext())
            if (c instanceof Activity)
                return (Activity) c;
        return null;
    }

    static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID)
            return null;
        try {
            Resources resources = view.getResources();
            String name = resources.getResourceEntryName(id);
            return "android".equals(resources.getResourcePackageName(id)) ? "android:" + name : name;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The shown view with that id name in the topmost window: a dialog or popup covers the rest. */
    View find(Activity activity, String name) {
        View found = find(topWindow(activity), name);
        if (found == null)
            throw new Refused("no view " + name + (windows(activity).size() > 1 ? " in the open dialog or popup (back closes it)" : " on the screen"));
        return found;
    }

    private static View find(View view, String name) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        String id = idName(view);
        if (id != null && (id.equals(name) || id.equals("android:" + name)))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * A finger on the middle of the view, after scrolling it into sight: the window gets the touch
     * and hands it on as Android does, to the view or to whatever lies under that spot and takes it.
     */
    void tap(View view) {
        if (!view.isShown())
            throw new Refused(idName(view) + " is not shown");
        // Scrolling into sight and the relayout that follows are forced here in one step, while a
        // real phone would animate the scroll and lay the window out on its next frame.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View root = view.getRootView();
        layout(root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight())
            throw new Refused(idName(view) + " lies outside the screen");
        long now = SystemClock.uptimeMillis();
        // The tap is a single down and up at the same point, 50 ms apart, with no move events in
        // between, so any handler that needs a drag or a long press never fires.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    void tapRow(View list, int row, String inside) {
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            int count = recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
            if (row < 0 || row >= count)
                throw new Refused("the list has rows 0 to " + (count - 1));
            recycler.scrollToPosition(row);
            layout(recycler);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(row);
            if (holder == null)
                throw new Refused("row " + row + " is not laid out");
            tapInRow(holder.itemView, inside);
        } else if (list instanceof AdapterView && !(list instanceof Spinner)) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            int count = adapterView.getCount();
            if (row < 0 || row >= count)
                throw new Refused("the list has rows 0 to " + (count - 1));
            // The list row is brought into view by selecting it rather than by a scroll gesture,
            // so the list's selection changes as a side effect of the tap.
            adapterView.setSelection(row);
            layout(adapterView);
            tapInRow(adapterView.getChildAt(row - adapterView.getFirstVisiblePosition()), inside);
        } else {
            throw new Refused(idName(list) + " is no list");
        }
    }

    private void tapInRow(View row, String inside) {
        if (row == null)
            throw new Refused("that row is not laid out");
        View view = inside == null ? row : find(row, inside);
        if (view == null)
            throw new Refused("no view " + inside + " in that row");
        tap(view);
    }

    private static void layout(View view) {
        View root = view.getRootView();
        if (root.getWidth() == 0)
            return;
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** The keyboard: the field gets the focus, then the text in place of what it held. */
    void type(View view, String text) {
        if (!(view instanceof EditText))
            throw new Refused(idName(view) + " is no text field");
        if (!view.isEnabled())
            throw new Refused(idName(view) + " is disabled");
        view.requestFocus();
        EditText field = (EditText) view;
        // The whole text goes in with one setText call, with no key events and no input method, so
        // text watchers see a single change instead of one per keystroke, and key listeners see
        // nothing.
        field.setText(text);
        field.setSelection(field.getText().length());
    }

    void choose(View view, int row) {
        if (!(view instanceof AdapterView))
            throw new Refused(idName(view) + " is no drop-down");
        AdapterView<?> spinner = (AdapterView<?>) view;
        if (!spinner.isEnabled())
            throw new Refused(idName(view) + " is disabled");
        if (row < 0 || row >= spinner.getCount())
            throw new Refused(idName(view) + " has rows 0 to " + (spinner.getCount() - 1));
        // The row is selected directly without opening the drop-down popup, where a user would
        // have to tap the spinner and then tap a row.
        spinner.setSelection(row);
    }

    DatePicker datePicker(Activity activity) {
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = firstOf(windows.get(i), DatePicker.class);
            if (found != null)
                return (DatePicker) found;
        }
        throw new Refused("no date picker on the screen");
    }

    private static View firstOf(View view, Class<?> type) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (type.isInstance(view))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    String toastText(Toast toast) {
        Object text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
        if (text == null && toast.getView() != null) {
            View message = firstOf(toast.getView(), TextView.class);
            text = message == null ? null : ((TextView) message).getText();
        }
        return text == null ? "" : text.toString();
    }

    static String text(CharSequence text) {
        return text == null ? "" : text.toString().replace("\n", "\\n");
    }

    // ---- printing ----

    void print(Activity activity, StringBuilder out) {
        for (View window : windows(activity)) {
            if (window == activity.getWindow().peekDecorView())
                out.append("== ").append(activity.getClass().getSimpleName()).append('\n');
            else if (window.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).type <= WindowManager.LayoutParams.LAST_SUB_WINDOW)
                out.append("-- popup\n");
            else
                out.append("-- dialog\n");
            print(window, "  ", out);
        }
    }

    private void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        String line = describe(view);
        if (line != null)
            out.append(indent).append(line).append('\n');
        if (view instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) view;
            for (int i = 0; i < recycler.getChildCount(); i++) {
                View row = recycler.getChildAt(i);
                out.append(indent).append("  [").append(recycler.getChildAdapterPosition(row)).append("]")
                        .append(rowText(row)).append('\n');
            }
        } else if (view instanceof AdapterView && !(view instanceof Spinner)) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getChildCount(); i++)
                out.append(indent).append("  [").append(list.getFirstVisiblePosition() + i).append("]")
                        .append(rowText(list.getChildAt(i))).append('\n');
        } else if (view instanceof ViewGroup && !(view instanceof Spinner)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + (line != null && view instanceof ViewGroup ? "  " : ""), out);
        }
    }

    /** One line for a view that has an id name or shows text, else null. */
    private String describe(View view) {
        String id = idName(view);
        StringBuilder line = new StringBuilder(id == null ? "-" : id);
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return line.append(" [list, ").append(adapter == null ? 0 : adapter.getItemCount()).append(" rows]").toString();
        }
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            line.append(" [drop-down] ");
            View selected = spinner.getSelectedView();
            line.append('"').append(selected == null ? "" : text(shownText(selected))).append('"');
            SpinnerAdapter adapter = spinner.getAdapter();
            line.append("  rows:");
            for (int i = 0; adapter != null && i < adapter.getCount(); i++)
                line.append(' ').append(i).append(" \"").append(text(shownText(adapter.getDropDownView(i, null, spinner)))).append('"');
            return disabled(view, line).toString();
        }
        if (view instanceof AdapterView)
            return line.append(" [list, ").append(((AdapterView<?>) view).getCount()).append(" rows]").toString();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = shown(textView);
            if (view instanceof EditText)
                line.append(" [field]");
            if (view instanceof CompoundButton)
                line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
            if (shown.length() > 0)
                line.append(" \"").append(text(shown)).append('"');
            else if (textView.getHint() != null)
                line.append(" hint \"").append(text(textView.getHint())).append('"');
            else if (id == null)
                return null;
            return disabled(view, line).toString();
        }
        if (id == null)
            return null;
        if (view instanceof ImageView)
            line.append(" (image)");
        else if (!view.isClickable())
            return null;
        return disabled(view, line).toString();
    }

    private static StringBuilder disabled(View view, StringBuilder line) {
        return view.isEnabled() ? line : line.append(" (disabled)");
    }

    /** The text as the screen draws it: a password as dots, all caps in capitals. */
    private static CharSequence shown(TextView view) {
        CharSequence text = view.getText();
        TransformationMethod method = view.getTransformationMethod();
        if (method != null && text != null)
            text = method.getTransformation(text, view);
        return text == null ? "" : text.toString();
    }

    private static String shownText(View view) {
        View found = firstOf(view, TextView.class);
        return found == null ? "" : shown((TextView) found).toString();
    }

    private String rowText(View row) {
        StringBuilder out = new StringBuilder();
        rowText(row, out);
        return out.toString();
    }

    private void rowText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        String line = describe(view);
        if (line != null)
            out.append(out.length() == 0 ? " " : " | ").append(line);
        if (view instanceof ViewGroup && !(view instanceof AdapterView) && !(view instanceof RecyclerView))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                rowText(((ViewGroup) view).getChildAt(i), out);
    }

    // ---- screenshot ----

    /** Draws each window where the window manager places it, dimming behind dialogs that ask for it. */
    void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Rect screen = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (View window : windows(activity)) {
            Rect at = new Rect();
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                int gravity = params.gravity == 0 ? Gravity.TOP | Gravity.START : params.gravity;
                // Windows are placed by their gravity and offsets with a fixed left-to-right
                // direction, so START always lands on the left, even where the real window manager
                // would mirror it for a right-to-left layout.
                Gravity.apply(gravity, window.getWidth(), window.getHeight(), screen, params.x, params.y, at, View.LAYOUT_DIRECTION_LTR);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null)
            parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
