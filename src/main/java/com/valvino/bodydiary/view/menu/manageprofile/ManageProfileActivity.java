package com.valvino.bodydiary.view.menu.manageprofile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Manages one profile: edit, weight goal, start date, delete.
 */
public class ManageProfileActivity extends AppCompatActivity {
}
