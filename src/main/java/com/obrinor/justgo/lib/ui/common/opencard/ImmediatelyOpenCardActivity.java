/*
 * Shows an open-card agreement screen and sends the user on to the open-card detail screen once
 * the agreement box is ticked. initData binds the checkbox, button and protocol row and routes
 * their clicks to onClick, which acts only on the open-card button; an unticked box gives a toast
 * instead. onResume checks NFC each time the screen returns. Without NFC support the button is
 * hidden; with support but NFC switched off, a dialog that cannot be dismissed offers either NFC
 * settings or leaving the screen.
 */
package com.obrinor.justgo.lib.ui.common.opencard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.navigation.routes.OpenCardNavigator;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;

public class ImmediatelyOpenCardActivity extends BaseThemeActivity implements View.OnClickListener {

    private CheckBox agreeCheckBox;
    private Button   openCardButton;
    private LinearLayout          protocolLayout;
    private String         tipText;
    private String         hintText;

    @Override
    protected void initData( Bundle savedInstanceState ) {
        super.initData( savedInstanceState );
        toolbar.setTitleText( "\u5f00\u5361" );
        agreeCheckBox = (CheckBox) findViewById( R.id.cb_agree );
        openCardButton = (Button) findViewById( R.id.open_card_now );
        protocolLayout = (LinearLayout) findViewById( R.id.ll_protocol );
        openCardButton.setOnClickListener( this );
        protocolLayout.setOnClickListener( this );
    }
    
    @Override
    protected Class< ? extends Module > getPresenterClass() {
        // This screen and OpenCardActivity both return OpenCardNavigator as their presenter class.
        return OpenCardNavigator.class;
    }
    
    @Override
    public int getPresenter() {
        // Despite the method name, the value returned is the layout resource for this screen.
        return R.layout.activity_open_card_now;
    }
    
    @Override
    public void onClick( View v ) {
        if ( v.getId() == R.id.open_card_now ) {
            if ( agreeCheckBox.isChecked() ) {
                // The target class is looked up through ActivityRouter by type, so this screen
                // does not depend on the detail activity class directly.
                Intent openCardIntent = new Intent( this, ActivityRouter.getInstance()
                    .getActivityClass( ActivityType.ACT_OPEN_CARD_DETAIL ) );
                // OpenCardType 0 is passed along with the couponInfo extra this activity received;
                // when the extra is missing, getSerializableExtra returns null and null is
                // forwarded.
                openCardIntent.putExtra( "OpenCardType", 0 );
                openCardIntent.putExtra("couponInfo", getIntent().getSerializableExtra("couponInfo"));
                startActivity( openCardIntent );
            } else {
                showToast( getString( R.string.please_agree ) );
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from the NFC settings screen checks
        // support and the enabled state again, and the dialog reappears if NFC is still off.
        if ( NfcHelper.getInstance().isNfcSupported( (Context) this ) ) {
            openCardButton.setVisibility( View.VISIBLE );

            if ( !NfcHelper.getInstance().isNfcEnabled( (Context) this ) ) {
                // Cancel on touch outside and back-key cancel are both turned off, so the user
                // must pick one of the two buttons.
                CommonDialog.create( this ).withMessage( "\u9700\u8981\u5f00\u542fNFC" ).withCancelable( false )
                    .withCanceledOnTouchOutside( false )
                    .withCancel( true, "\u53d6\u6d88", new View.OnClickListener() {
                        
                        @Override
                        public void onClick( View v ) {
                            // The cancel button closes this activity instead of leaving the user
                            // on a screen that needs NFC.
                            finish();
                        }
                    } ).withConfirm( true, "\u5f00\u542f", new View.OnClickListener() {
                        
                        @Override
                        public void onClick( View v ) {
                            NfcHelper.getInstance().openNfcSettings( ImmediatelyOpenCardActivity.this );
                        }
                    } ).show();
            }
        }
        else {
            openCardButton.setVisibility( View.GONE );

        }
    }
    
}
