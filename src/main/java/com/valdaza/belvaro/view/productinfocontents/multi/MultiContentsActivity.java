/*
 * Shows a list of product info entries one page at a time. The list arrives as parcelables inside
 * the "contents" bundle of the launching intent. onCreate reads the list and the start index.
 * showPage then wraps the index, updates the toolbar, link button and counter, and swaps in a
 * fragment chosen by the entry's detail type code. The next and previous buttons and horizontal
 * swipes on the touch area change the shared position field and call showPage again. Back presses
 * first step through a web page's history when the shown fragment is a web view.
 */
package com.valdaza.belvaro.view.productinfocontents.multi;

import app.factory.BaseActivity;

import app.util.MultiTypeWrapper;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.d_2;

import app.common.MergedHolder;
import com.valdaza.belvaro.R;
import com.valdaza.belvaro.model.ProductInfoBase;

import java.util.ArrayList;

import dialogs.DialogHolder;
import content.ContentFragment;
import app.ui.listeners.ActionClickListener;
import product.ProductFragment;
import web.WebViewFragment;
import youtube.YoutubeFragment;

public class MultiContentsActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Index of the shown entry in contents; buttons and swipes can push it one step out of range,
     * and showPage wraps it back before any use.
     */
    public int position;
    public ImageView nextButton;
    public ArrayList<ProductInfoBase> contents;
    /**
     * X coordinate saved on ACTION_DOWN and compared with the ACTION_UP coordinate to measure a
     * swipe.
     */
    public float touchStartX;
    public TextView linkButton;
    public FrameLayout fragmentContainer;
    public TextView pageCounter;
    public RelativeLayout touchArea;
    /**
     * Wrapper whose value holds this activity; showPage reads the activity back out of it and
     * passes the wrapper to the YouTube callback.
     */
    public MultiTypeWrapper helper;

    @Override
    public final void onBackPressed() {
        // Only a WebViewFragment in the container changes back behaviour; any other fragment, or
        // none, falls through to the default.
        Fragment fragment = getFragmentManager().findFragmentById(fragmentContainer.getId());
        if(fragment instanceof WebViewFragment) {
            WebViewFragment webViewFragment = (WebViewFragment)fragment;
            boolean paramBoolean = false;

            // While the web view has history, back steps through pages and returns early, so the
            // activity closes only once that history is empty.
            if (webViewFragment.webView.canGoBack())
            {
                webViewFragment.webView.goBack();
                paramBoolean = true;
            }

            Boolean isBackForwordActWeb = paramBoolean;
                if(isBackForwordActWeb) {
                    return;
                }
        }

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_contents);

        MultiTypeWrapper wrapper = new MultiTypeWrapper(1, false);
        wrapper.value = this;
        helper = wrapper;

        linkButton = (TextView) findViewById(R.id.linkButton);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
        pageCounter = (TextView) findViewById(R.id.pageCounter);
        touchArea = (RelativeLayout) findViewById(R.id.touchArea);
        nextButton = (ImageView) findViewById(R.id.nextItemButton);

        findViewById(R.id.prevItemButton).setOnClickListener(this);
        nextButton.setOnClickListener(this);
        linkButton.setOnClickListener(this);
        linkButton.setVisibility(View.GONE);

        // The start index defaults to 0; an out-of-range value is not rejected here but is wrapped
        // in showPage.
        position = getIntent().getIntExtra("position", 0);
        getIntent().getLongExtra("seq", 0);
        // The class loader is set before the bundle is read so that ProductInfoBase parcelables
        // can be rebuilt.
        getIntent().setExtrasClassLoader(ProductInfoBase.class.getClassLoader());

        Bundle bundle = getIntent().getBundleExtra("contents");
        contents = bundle.getParcelableArrayList("contents");

        // A missing or empty list shows the error dialog and returns before showPage, which would
        // otherwise fail on contents.get.
        if(contents != null && contents.size() > 0) {
            if(contents.size() == 1) {
                // With a single entry the touch area is hidden, so swiping is off; the prev and
                // next buttons stay and wrap back to index 0.
                touchArea.setVisibility(View.GONE);
            }
            else {
                touchArea.setOnTouchListener(this);
                touchArea.setVisibility(View.VISIBLE);
            }
        }
        else {
            showEmptyError();
            return;
        }

        showPage();
    }

    public final void showEmptyError() {
        // The not_found_data string is formatted with two zero arguments.
        String msg = String.format(getResources().getString(R.string.not_found_data), 0, 0);
        DialogHolder.showDialog(this, msg, getString(R.string.emptyError), new d_2(23, this));
    }

    public final void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarText = findViewById(R.id.toolbar_title);
        toolbarText.setText(title);

        ImageView imageView = findViewById(R.id.backButton);
        imageView.setOnClickListener(new ActionClickListener(10, this));
        applyToolbar(toolbar);
    }

    public final void showPage() {
        // wrap around at both ends of the list
        if(position > contents.size() - 1) {
            position = 0;
        }
        else if (position < 0) {
            position = contents.size() - 1;
        }

        ProductInfoBase content = contents.get(position);
        setupToolbar(content.getDetailTitle());

        setupToolbar(contents.get(position).getDetailTitle());
        // The link button is hidden for N03 and N04 entries and shown for every other type code,
        // including codes that showPage cannot display.
        if(contents.get(position).getDetailTypeCode().equalsIgnoreCase("N03")|| contents.get(position).getDetailTypeCode().equalsIgnoreCase("N04") ) {
            linkButton.setVisibility(View.GONE);
        }
        else {
            linkButton.setVisibility(View.VISIBLE);
        }
        // The counter is one-based: position 0 of 3 entries reads "(1/3)".
        pageCounter.setText("(" + (position+1) + "/" + contents.size() + ")");

        MultiTypeWrapper wrapper = helper;
        wrapper.getClass();

        MultiContentsActivity activity = (MultiContentsActivity) wrapper.value;
        Fragment fragment = null;

        // The type code picks the fragment, compared case-insensitively: N02 web view, N03
        // product, N04 YouTube, N05 content; any other code leaves fragment null.
        if (content.getDetailTypeCode().equalsIgnoreCase("N02"))
        {
            fragment = new WebViewFragment(0);
        }
        else
        {
            if (content.getDetailTypeCode().equalsIgnoreCase("N03"))
            {
                fragment = new ProductFragment(0);
            }
            else
            {
                if (content.getDetailTypeCode().equalsIgnoreCase("N04"))
                {
                    fragment = new YoutubeFragment();
                }
                else
                {
                    if (content.getDetailTypeCode().equalsIgnoreCase("N05"))
                    {
                        fragment = new ContentFragment(0);
                    }
                    else
                    {
                        fragment = null;
                    }
                }

            }
        }

        if (fragment == null)
        {
            // An unknown type code shows the empty-data dialog, while the toolbar and counter set
            // above already show that entry.
            activity.showEmptyError();
        }
        else
        {
            Bundle bundle = new Bundle();
            // Each fragment receives the whole entry under the "content" key.
            bundle.putParcelable("content", content);
            fragment.setArguments(bundle);

            // replace removes the previous page's fragment, so the container holds one page at a
            // time.
            activity.getFragmentManager().beginTransaction().replace(activity.fragmentContainer.getId(), fragment).commit();
            if (content.getDetailTypeCode().equalsIgnoreCase("N04"))
            {
                YoutubeFragment youtubeFragment = (YoutubeFragment)fragment;
                String str = activity.getString(R.string.key_youtube);
                MergedHolder callback = new MergedHolder(wrapper, 2, content);
                // The YouTube key comes from a string resource; if it is empty,
                // IllegalArgumentException is thrown before the key or callback is set or start is
                // called.
                if (TextUtils.isEmpty(str)) {
                    throw new IllegalArgumentException("Developer key cannot be null or empty");
                }

                youtubeFragment.developerKey = str;
                youtubeFragment.callback = callback;
                youtubeFragment.start();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextItemButton:
                position++;
                showPage();
                break;
            case R.id.prevItemButton:
                position--;
                showPage();
                break;
            case R.id.linkButton:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The link opens the current entry's detail value as a URI through ACTION_VIEW,
                // leaving the choice of app to the system.
                intent.setData(Uri.parse(contents.get(position).getDetailValue()));
                startActivity(intent);
                break;
        }
    }

    // horizontal swipe of more than 100px moves to the next or previous page
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Returning true for ACTION_DOWN keeps this view receiving the rest of the gesture,
            // including ACTION_UP.
            case MotionEvent.ACTION_DOWN:
                touchStartX = motionEvent.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float touchEndX = motionEvent.getX();
                // Delta is start minus end, so a leftward swipe is positive: down at 300 and up at
                // 150 gives 150 and the next page, while down at 150 and up at 300 gives -150 and
                // the previous page.
                float delta = touchStartX - touchEndX;
                // A move of exactly 100 pixels does not count; shorter moves fall through and
                // return false.
                if (Math.abs(delta) > 100) {
                    if(delta >= 0) {
                        position++;
                        showPage();
                    }
                    else {
                        position--;
                        showPage();
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}
