/*
 * Connects RegistrationActivity's annotated fields to the registration form's views and routes
 * clicks on the organization text view and the register button to the activity's onViewClicked.
 * Most of the form is built from rows that pair an input, a label and two check icons, one plain
 * and one grey. The form also has a few separator views, toolbar icons and the root
 * ConstraintLayout. Every lookup is required, so the layout must contain each id with a compatible
 * type. unbind clears every field and then uses the two views kept here to detach their listeners.
 */
package com.valrara.dermrelief.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;

public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it, so a second call throws.
   */
  private RegistrationActivity target;

  /**
   * Kept apart from target.tvOrganization so its listener can still be removed after unbind nulls
   * that field; viewRegister below plays the same role for the register button.
   */
  private View viewOrganization;

  private View viewRegister;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // Uses the decor view as the search root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    // The cast throws unless the inflated header view is an AppCompatImageView or a subclass of
    // it, unlike RegisterHomeActivity, which takes a plain ImageView.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The toolbar action icons are bound as required views, so the layout must include each of
    // them.
    target.icSearchAppbar = Utils.findRequiredViewAsType(source, R.id.ic_search_appbar, "field 'icSearchAppbar'", ImageView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    target.ivLogOut = Utils.findRequiredViewAsType(source, R.id.iv_log_out, "field 'ivLogOut'", ImageView.class);
    // Rows follow one pattern: a CustomEditText input, a CustomTextView label and an
    // AppCompatImageView check icon, with the row's grey check icon bound further down.
    target.tvFirstname = Utils.findRequiredViewAsType(source, R.id.tv_firstname, "field 'tvFirstname'", CustomEditText.class);
    target.tagFirstname = Utils.findRequiredViewAsType(source, R.id.tag_firstname, "field 'tagFirstname'", CustomTextView.class);
    target.checkedFirstname = Utils.findRequiredViewAsType(source, R.id.checked_firstname, "field 'checkedFirstname'", AppCompatImageView.class);
    target.tvLastname = Utils.findRequiredViewAsType(source, R.id.tv_lastname, "field 'tvLastname'", CustomEditText.class);
    // Separators are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.viewSeperation2 = Utils.findRequiredView(source, R.id.view_seperation2, "field 'viewSeperation2'");
    target.textLastname = Utils.findRequiredViewAsType(source, R.id.text_lastname, "field 'textLastname'", CustomTextView.class);
    target.checkedLastname = Utils.findRequiredViewAsType(source, R.id.checked_lastname, "field 'checkedLastname'", AppCompatImageView.class);
    target.tvCredentials = Utils.findRequiredViewAsType(source, R.id.tv_credentials, "field 'tvCredentials'", CustomEditText.class);
    target.textCredentail = Utils.findRequiredViewAsType(source, R.id.text_credentail, "field 'textCredentail'", CustomTextView.class);
    target.checkedPassword = Utils.findRequiredViewAsType(source, R.id.checked_password, "field 'checkedPassword'", AppCompatImageView.class);
    // Organization is the only row whose value view is a clickable CustomTextView rather than a
    // CustomEditText; onViewClicked receives both this view and the register button and must tell
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_organization, "field 'tvOrganization' and method 'onViewClicked'");
    target.tvOrganization = Utils.castView(view, R.id.tv_organization, "field 'tvOrganization'", CustomTextView.class);
    viewOrganization = view;
    // Debounced: a repeat click is ignored until the main thread has run the re-enable step posted
    // by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textOrganization = Utils.findRequiredViewAsType(source, R.id.text_organization, "field 'textOrganization'", CustomTextView.class);
    target.checkedOrganization = Utils.findRequiredViewAsType(source, R.id.checked_organization, "field 'checkedOrganization'", AppCompatImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", CustomEditText.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", CustomTextView.class);
    target.checkedLocation = Utils.findRequiredViewAsType(source, R.id.checked_location, "field 'checkedLocation'", AppCompatImageView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", CustomEditText.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", CustomTextView.class);
    target.checkedEmail = Utils.findRequiredViewAsType(source, R.id.checked_email, "field 'checkedEmail'", AppCompatImageView.class);
    target.tvConfirmEmail = Utils.findRequiredViewAsType(source, R.id.tv_confirm_email, "field 'tvConfirmEmail'", CustomEditText.class);
    target.textConfirmEmail = Utils.findRequiredViewAsType(source, R.id.text_confirm_email, "field 'textConfirmEmail'", CustomTextView.class);
    target.checkedConfirmEmail = Utils.findRequiredViewAsType(source, R.id.checked_confirm_email, "field 'checkedConfirmEmail'", AppCompatImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", CustomEditText.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", CustomTextView.class);
    target.checkedPhone = Utils.findRequiredViewAsType(source, R.id.checked_phone, "field 'checkedPhone'", AppCompatImageView.class);
    target.viewSeperation8 = Utils.findRequiredView(source, R.id.view_seperation8, "field 'viewSeperation8'");
    // The licence row carries two required labels, textLicence and tagRegistration, both of which
    // must be present in the layout.
    target.tvLicenceNo = Utils.findRequiredViewAsType(source, R.id.tv_licence_no, "field 'tvLicenceNo'", CustomEditText.class);
    target.textLicence = Utils.findRequiredViewAsType(source, R.id.text_licence, "field 'textLicence'", CustomTextView.class);
    target.tagRegistration = Utils.findRequiredViewAsType(source, R.id.tag_registration, "field 'tagRegistration'", CustomTextView.class);
    target.checkedLicence = Utils.findRequiredViewAsType(source, R.id.checked_licence, "field 'checkedLicence'", AppCompatImageView.class);
    // The register button is the second and last clickable view; it goes through the same lookup,
    // cast and listener steps as the organization view and is kept in viewRegister.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", CustomButton.class);
    viewRegister = view;
    // A rapid second tap on register is dropped by the debounce, so onViewClicked is not run twice
    // for that tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password row is bound after the button, apart from the other rows; each lookup is
    // independent, so the order has no effect unless one throws, in which case the earlier fields
    // and listeners stay set.
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", CustomEditText.class);
    target.textPass = Utils.findRequiredViewAsType(source, R.id.text_pass, "field 'textPass'", CustomTextView.class);
    target.checkedPass = Utils.findRequiredViewAsType(source, R.id.checked_pass, "field 'checkedPass'", AppCompatImageView.class);
    // Each row also has a grey check icon, one per plain icon bound above, and both ids must
    // exist.
    target.checkedFirstnameGrey = Utils.findRequiredViewAsType(source, R.id.checked_firstname_grey, "field 'checkedFirstnameGrey'", AppCompatImageView.class);
    target.checkedLastnameGrey = Utils.findRequiredViewAsType(source, R.id.checked_lastname_grey, "field 'checkedLastnameGrey'", AppCompatImageView.class);
    target.checkedPasswordGrey = Utils.findRequiredViewAsType(source, R.id.checked_password_grey, "field 'checkedPasswordGrey'", AppCompatImageView.class);
    target.checkedOrganizationGrey = Utils.findRequiredViewAsType(source, R.id.checked_organization_grey, "field 'checkedOrganizationGrey'", AppCompatImageView.class);
    target.checkedLocationGrey = Utils.findRequiredViewAsType(source, R.id.checked_location_grey, "field 'checkedLocationGrey'", AppCompatImageView.class);
    target.checkedEmailGrey = Utils.findRequiredViewAsType(source, R.id.checked_email_grey, "field 'checkedEmailGrey'", AppCompatImageView.class);
    target.checkedConfirmEmailGrey = Utils.findRequiredViewAsType(source, R.id.checked_confirm_email_grey, "field 'checkedConfirmEmailGrey'", AppCompatImageView.class);
    target.checkedPhoneGrey = Utils.findRequiredViewAsType(source, R.id.checked_phone_grey, "field 'checkedPhoneGrey'", AppCompatImageView.class);
    target.checkedLicenceGrey = Utils.findRequiredViewAsType(source, R.id.checked_licence_grey, "field 'checkedLicenceGrey'", AppCompatImageView.class);
    target.checkedPassGrey = Utils.findRequiredViewAsType(source, R.id.checked_pass_grey, "field 'checkedPassGrey'", AppCompatImageView.class);
    // The field name differs from its id view_seperation10, so a rename on either side must be
    // matched here.
    target.viewSeperationPassword = Utils.findRequiredView(source, R.id.view_seperation10, "field 'viewSeperationPassword'");
    // Root ConstraintLayout of the form, bound like the others as a required typed view.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
    target.viewSeperationConfirmEmail = Utils.findRequiredView(source, R.id.view_seperation_confirm_email, "field 'viewSeperationConfirmEmail'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second call finds null and throws.
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here in the same order, so the activity holds no
    // bound views after unbind.
    target.ivHeader = null;
    target.toolbar = null;
    target.icSearchAppbar = null;
    target.ivHome = null;
    target.ivNotification = null;
    target.ivLogOut = null;
    target.tvFirstname = null;
    target.tagFirstname = null;
    target.checkedFirstname = null;
    target.tvLastname = null;
    target.viewSeperation2 = null;
    target.textLastname = null;
    target.checkedLastname = null;
    target.tvCredentials = null;
    target.textCredentail = null;
    target.checkedPassword = null;
    target.tvOrganization = null;
    target.textOrganization = null;
    target.checkedOrganization = null;
    target.tvLocation = null;
    target.textLocation = null;
    target.checkedLocation = null;
    target.tvEmail = null;
    target.textEmail = null;
    target.checkedEmail = null;
    target.tvConfirmEmail = null;
    target.textConfirmEmail = null;
    target.checkedConfirmEmail = null;
    target.tvPhone = null;
    target.textPhone = null;
    target.checkedPhone = null;
    target.viewSeperation8 = null;
    target.tvLicenceNo = null;
    target.textLicence = null;
    target.tagRegistration = null;
    target.checkedLicence = null;
    target.btnRegister = null;
    target.tvPass = null;
    target.textPass = null;
    target.checkedPass = null;
    target.checkedFirstnameGrey = null;
    target.checkedLastnameGrey = null;
    target.checkedPasswordGrey = null;
    target.checkedOrganizationGrey = null;
    target.checkedLocationGrey = null;
    target.checkedEmailGrey = null;
    target.checkedConfirmEmailGrey = null;
    target.checkedPhoneGrey = null;
    target.checkedLicenceGrey = null;
    target.checkedPassGrey = null;
    target.viewSeperationPassword = null;
    target.mainLayout = null;
    target.viewSeperationConfirmEmail = null;

    // Listeners are removed through the stored views because target.tvOrganization and
    // target.btnRegister were nulled above, and removing them drops the listeners' hold on the
    // activity.
    viewOrganization.setOnClickListener(null);
    viewOrganization = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
