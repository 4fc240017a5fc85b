package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Umeng push SDK's click activity (its real classes fail the JVM's verifier
 * and call outside servers): the activity a push channel opens with a tapped notification; once
 * created it hands the notification's intent (the message under "body") to onMessage.
 */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
