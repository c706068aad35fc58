/*
 * Shows the registration start screen, where the user picks one of two provider tiles. Tapping a
 * tile opens RegistrationActivity with an int user type in the Intent if Util reports a
 * connection; otherwise a short toast is shown. onCreate must bind the views before it installs
 * the toolbar, and the up arrow is handled as a back press.
 */
package com.valrara.dermrelief.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.utiles.Util;

public class RegisterHomeActivity extends AppCompatActivity {

    /**
     * Extra key for the user type int put into the Intent for RegistrationActivity; it is public,
     * so other classes can read the value under the same key.
     */
    public static final String USER_TYPE = "user_type";
    /**
     * These fields are filled by ButterKnife.bind in onCreate from the matching layout ids, and
     * they are null before that call.
     */
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_registration)
    CustomTextView tvRegistration;
    @BindView(R.id.iv_white_primary_care_provider)
    ImageView ivWhitePrimaryCareProvider;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_primary_care_provider)
    CustomTextView tvPrimaryCareProvider;
    @BindView(R.id.iv_white_bg_dermetologist)
    ImageView ivWhiteBgDermetologist;
    @BindView(R.id.iv_dermetologist)
    ImageView ivDermetologist;
    @BindView(R.id.tv_dermetologist)
    CustomTextView tvDermetologist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and a missing required view makes binding throw.
        ButterKnife.bind(this);
        // Needs the toolbar field bound on the line before; the resulting action bar then hides
        // its title and shows the up arrow.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Util.setImmersiveFullScreenMode(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    // An empty result from isConnectedToInternet means a connection is available.
    // User type 2 is a primary care provider, 3 a dermatologist.
    @OnClick({R.id.iv_white_bg_dermetologist, R.id.iv_white_primary_care_provider})
    public void onViewClicked(View view) {
        // Only the two tile ids reach this switch, and the branches differ only in the user type
        // they send; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_white_primary_care_provider:
                if (Util.isConnectedToInternet(this).equalsIgnoreCase("")) {
                    Intent intent = new Intent(RegisterHomeActivity.this, RegistrationActivity.class);
                    intent.putExtra(USER_TYPE,2);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_white_bg_dermetologist:
                if (Util.isConnectedToInternet(this).equalsIgnoreCase("")) {
                    Intent intent = new Intent(RegisterHomeActivity.this, RegistrationActivity.class);
                    intent.putExtra(USER_TYPE,3);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
