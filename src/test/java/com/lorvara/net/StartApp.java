/*
 * Builds the launcher activity under Robolectric and writes its visible text to standard output by
 * a recursive walk from the window's decor view.
 */
package com.lorvara.net;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvara.net.Login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (not part of the test run): starts the backend stand-in with the
 * sample seed, points the app at it and opens the launcher, then prints what its screen shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        System.out.println("backend stand-in at " + backend.baseUrl());
        System.out.println("screen: " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE stops the walk for its whole subtree, even for children that
        // are VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Empty text falls back to the hint in brackets, e.g. an empty field hinted Email
            // prints [Email]; with no hint either it prints [null].
            String shown = textView.getText().length() > 0 ? textView.getText().toString() : "[" + textView.getHint() + "]";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent, so the output is a flat list.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
