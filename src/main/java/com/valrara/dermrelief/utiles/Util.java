package com.valrara.dermrelief.utiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valrara.dermrelief.network.NetworkManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers the screens share: the progress dialog, messages and alerts, full screen, the keypad,
 * connectivity, and the dates the server sends.
 */
public class Util {

    /**
     * The one progress dialog: showing another replaces it, so a single dismiss always clears the
     * screen however many shows came before.
     */
    private static ProgressDialog progressDialog;

    private Util() {
    }

    /** "" when the system reports a connected network, otherwise the no-internet message. */
    public static String isConnectedToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? "" : NetworkManager.NO_INTERNET_CONNECTION;
    }

    public static void showProgressDialog(Context context) {
        showProgress(context, "Please wait...");
    }

    /** The same dialog while a case is sent, which with its images can take a while. */
    public static void showProgressDialogCaseSubmit(Context context) {
        showProgress(context, "Submitting case, please wait...");
    }

    private static void showProgress(Context context, String message) {
        dismissProgressDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Safe when no dialog shows, when called twice, or when the dialog's screen is gone. */
    public static void dismissProgressDialog() {
        ProgressDialog dialog = progressDialog;
        progressDialog = null;
        if (dialog == null) return;
        try {
            dialog.dismiss();
        } catch (RuntimeException e) {
            // its window went away with its activity: nothing left to dismiss
        }
    }

    public static void showMessage(Context context, String message) {
        if (message == null || message.isEmpty()) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int stringResId) {
        Toast.makeText(context, stringResId, Toast.LENGTH_SHORT).show();
    }

    /** Yes / No; the listener gets BUTTON_POSITIVE or BUTTON_NEGATIVE. */
    public static void showAlert(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes", listener)
                .setNegativeButton("No", listener)
                .show();
    }

    /**
     * The account is no longer active: OK (BUTTON_POSITIVE) is the only way out, so the user can
     * only go on to log out.
     */
    public static void showAutoLogOutAlert(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", listener)
                .show();
    }

    /** Hides the status bar for the screen's lifetime. */
    public static void setFullScreenMode(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Hides the status and navigation bars (sticky immersive). A swipe brings them back for a
     * while, so screens call this again on focus and on system UI changes.
     */
    public static void setImmersiveFullScreenMode(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideKeyPad(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Surrounding spaces are allowed: the screens send the address trimmed. */
    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Whole years from a date of birth to today: "1990-03-07" (the create-case form) or the same
     * date starting a timestamp ("1990-03-07T00:00:00.000Z"). "" when there is no such date
     * (callers pass "null" for a missing one).
     */
    public static String getAge(String dob) {
        if (dob == null || dob.length() < 10) return "";
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        parser.setLenient(false);
        Date date;
        try {
            date = parser.parse(dob.substring(0, 10));
        } catch (ParseException e) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }

    /**
     * The server's CreatedAt, a UTC timestamp such as "2019-03-07T20:00:00.000Z", as the lists
     * show it: "Mar 07, 2019", on the device's own date. Any other text comes back unchanged.
     */
    public static String formatDate(String createdAt) {
        if (createdAt == null) return "";
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(parser.parse(createdAt));
        } catch (ParseException e) {
            return createdAt;
        }
    }
}
