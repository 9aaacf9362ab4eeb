package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    @Test
    public void newUserRegistersAndSeesTheDashboard() {
        LuckySpinWheelGameDashbord dashboard = Host.register("g-1", "Ann Lee", "9876543210", "");
        StartApp.print(dashboard.getWindow().getDecorView());
    }
}
