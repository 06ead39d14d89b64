/*
 * Shows a fixed list of libraries and their licenses. It inflates the layout, checks that the list
 * and toolbar children exist and binds them. It then builds the list in memory: one local SDK
 * entry with a license URL, a run of entries made by LibraryFactory.fromGitHub from a repository
 * path and a license name, and one RemoteLibrary that carries full license text. The list goes
 * into a PageAdapter, an item decoration is added, and the toolbar title is set last. A missing
 * child view ends in a NullPointerException that names the resource.
 */
package com.valdaza.belvaro.view.openlicense;

import androidx.viewbinding.ViewBindings;
import library.LocalLibrary;

import libraries.RemoteLibrary;

import app.factory.BaseActivity;

import app.component.NotificationBinding;

import handlers.SettingsHandle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

import factory.LibraryFactory;

import listeners.ScrollListener;

import app.pages.PageAdapter;

import licenselist.License;

//license 라이브러리 정보
public class OpenLicenseActivity extends BaseActivity {
    public SettingsHandle helper;
    public NotificationBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(2131558447, null, false);
        // missingId starts as the list's id and is switched to the toolbar's id once the list is
        // found, so the message at the end names whichever view was absent.
        int missingId = 2131362315;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, 2131362315);
        if (listView != null) {
            missingId = 2131362449;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131362449);
            if (toolbar != null) {
                // The root must be a LinearLayout for this cast, because the binding and
                // setContentView both use it as the layout.
                LinearLayout layout = (LinearLayout) rootView;
                binding = new NotificationBinding(layout, listView, toolbar);
                setContentView(layout);

                helper = new SettingsHandle(26);

                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                RecyclerView licenseList = binding.recyclerView;
                ArrayList libraries = new ArrayList<>();
                // The SDK license has the name "Unknown", no text and a terms URL, so this entry
                // carries a link rather than license text.
                License sdkLicense = new License("Unknown", null, "https://developer.android.com/sdk/terms.html");
                LocalLibrary sdkLibrary = new LocalLibrary("Android SDK", "Google Inc.", sdkLicense);
                if (TextUtils.isEmpty("https://developer.android.com/sdk/terms.html")) {
                    throw new IllegalArgumentException("License url must not be null.");
                }
                // The add calls set the order in which entries reach PageAdapter: the SDK entry
                // first, then the fromGitHub entries, then the remote entry last.
                libraries.add(sdkLibrary);
                // Each fromGitHub call takes an "owner/repository" path and a license name only,
                // with no license text.
                libraries.add(LibraryFactory.fromGitHub("square/retrofit", "Apache License 2.0"));
                libraries.add(LibraryFactory.fromGitHub("square/okhttp", "Apache License 2.0"));
                libraries.add(LibraryFactory.fromGitHub("yshrsmz/LicenseAdapter", "Apache License 2.0"));
                libraries.add(LibraryFactory.fromGitHub("ome450901/SimpleRatingBar", "Apache License 2.0"));
                libraries.add(LibraryFactory.fromGitHub("square/picasso", "Apache License 2.0"));
                libraries.add(LibraryFactory.fromGitHub("chrisbanes/PhotoView", "Apache License 2.0"));
                libraries.add(LibraryFactory.fromGitHub("amphiaraus/Android-RatioLayout", "Apache License 2.0"));
                libraries.add(LibraryFactory.fromGitHub("hdodenhof/CircleImageView", "Apache License 2.0"));
                libraries.add(LibraryFactory.fromGitHub("raghavsatyadev/ArcLayout", "Apache License 2.0"));
                libraries.add(LibraryFactory.fromGitHub("ongakuer/CircleIndicator", "Apache License 2.0"));
                libraries.add(LibraryFactory.fromGitHub("PhilJay/MPAndroidChart", "Apache License 2.0"));
                libraries.add(LibraryFactory.fromGitHub("bumptech/glide", "BSD 3-clause License"));
                // This license is built the opposite way from the SDK one: a name and the full
                // license text, with a null URL.
                License facebookLicense = new License("Facebook Platform License",
                        "Copyright (c) 2014-present, Facebook, Inc. All rights reserved.\n\nYou are hereby granted a non-exclusive, worldwide, royalty-free license to use,\ncopy, modify, and distribute this software in source code or binary form for use\nin connection with the web services and APIs provided by Facebook.\n\nAs with any software that integrates with the Facebook platform, your use of\nthis software is subject to the Facebook Developer Principles and Policies\n[http://developers.facebook.com/policy/]. This copyright notice shall be\nincluded in all copies or substantial portions of the software.\n\nTHE SOFTWARE IS PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND, EXPRESS OR\nIMPLIED, INCLUDING BUT NOT LIMITED TO THE WARRANTIES OF MERCHANTABILITY, FITNESS\nFOR A PARTICULAR PURPOSE AND NONINFRINGEMENT. IN NO EVENT SHALL THE AUTHORS OR\nCOPYRIGHT HOLDERS BE LIABLE FOR ANY CLAIM, DAMAGES OR OTHER LIABILITY, WHETHER\nIN AN ACTION OF CONTRACT, TORT OR OTHERWISE, ARISING FROM, OUT OF OR IN\nCONNECTION WITH THE SOFTWARE OR THE USE OR OTHER DEALINGS IN THE SOFTWARE.",
                        null);
                // The remote entry pairs a repository path and an owner name with the text-only
                // license built above.
                libraries.add(new RemoteLibrary("facebook/facebook-android-sdk", "Facebook", facebookLicense));
                // The list is complete before it is handed to PageAdapter, and nothing is added to
                // it after this line.
                licenseList.setAdapter(new PageAdapter(libraries));
                // ScrollListener is registered as an item decoration, not as a scroll listener,
                // and is given this activity as its argument.
                binding.recyclerView.addItemDecoration(new ScrollListener(this));


                // The toolbar title is set only after the list is wired, and the return skips the
                // missing-view exception below.
                setupToolbar(this, binding.toolbar, getString(2131886366));
                return;
            }
        }
        // Reached only when one of the two lookups returned null. getResourceName turns the stored
        // id into a readable name for the message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


}
