/*
 * Builds a test page with one button per SDK account call and a scrolling log of what each call
 * returned. onCreate fills an ordered table from call name to Callable and shows its names in one
 * RecyclerView and the shared log list in the other. A tap runs the named Callable through run,
 * which appends one line to that list and notifies the log adapter. Calls with no result answer
 * "called", and an exception becomes a "failed" line rather than reaching the UI.
 */
package com.q1.sdk.plugins.platform.unbind.allfun;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.open.SDKOpenLoginApi;
import com.q1.sdk.plugins.platform.unbind.databinding.BaseFunLayoutBinding;
import com.q1.sdk.plugins.platform.unbind.databinding.FunDemoActivityBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The all-functions page of the QA tool: one button a call of the SDK's account API, and the log
 * of what each call answered.
 */
public class AllFunActivity extends Activity {
    private static final String TAG = "UnbindFun";

    /**
     * LinkedHashMap keeps insertion order, which is the order of the buttons, so each put below
     * adds a button after the previous one.
     */
    private final Map<String, Callable<Object>> mFunctions = new LinkedHashMap<>();
    /**
     * Shared by reference with mLogAdapter, so every change to it must be followed by a notify
     * call on that adapter.
     */
    private final List<String> mLogs = new ArrayList<>();
    private FunAdapter mLogAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FunDemoActivityBinding binding = FunDemoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mFunctions.put("guestLogin", () -> {
            SDKOpenLoginApi.guestLogin();
            return "called";
        });
        mFunctions.put("autoLogin", () -> {
            SDKOpenLoginApi.autoLogin();
            return "called";
        });
        mFunctions.put("getUserId", SDKOpenLoginApi::getUserId);
        mFunctions.put("getUuid", SDKOpenLoginApi::getUuid);
        mFunctions.put("isTrial", SDKOpenLoginApi::isTrial);
        mFunctions.put("logoutAll", () -> {
            SDKOpenLoginApi.logoutAll();
            return "called";
        });

        binding.btnList.setLayoutManager(new LinearLayoutManager(this));
        // The button list gets a copy of the keys taken after every put, so a call added to
        // mFunctions later would have no button.
        binding.btnList.setAdapter(new FunAdapter(new ArrayList<>(mFunctions.keySet()), true));
        mLogAdapter = new FunAdapter(mLogs, false);
        binding.logLis.setLayoutManager(new LinearLayoutManager(this));
        binding.logLis.setAdapter(mLogAdapter);
        binding.cleanBtn.setOnClickListener(v -> {
            mLogs.clear();
            // Every row went at once, so the whole data set is refreshed rather than single items.
            mLogAdapter.notifyDataSetChanged();
        });
    }

    private void run(String name) {
        String line;
        try {
            // The name always comes from a button built from these keys, so an entry exists; a
            // null return prints as "null".
            line = name + ": " + mFunctions.get(name).call();
        } catch (Exception e) {
            line = name + " failed: " + e;
        }
        Log.d(TAG, line);
        mLogs.add(line);
        // The new line is the last item, e.g. the third log line is inserted at index 2.
        mLogAdapter.notifyItemInserted(mLogs.size() - 1);
    }

    /**
     * Rows of base_fun_layout: the function list shows the button, the log list the text.
     */
    private class FunAdapter extends RecyclerView.Adapter<FunAdapter.Holder> {
        private final List<String> mItems;
        private final boolean mButtons;

        FunAdapter(List<String> items, boolean buttons) {
            mItems = items;
            mButtons = buttons;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(BaseFunLayoutBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            String item = mItems.get(position);
            holder.binding.btn.setVisibility(mButtons ? View.VISIBLE : View.GONE);
            holder.binding.log.setVisibility(mButtons ? View.GONE : View.VISIBLE);
            if (mButtons) {
                holder.binding.btn.setText(item);
                // The listener captures this row's item, so a recycled row runs the name it now
                // shows.
                holder.binding.btn.setOnClickListener(v -> run(item));
            } else {
                holder.binding.log.setText(item);
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final BaseFunLayoutBinding binding;

            Holder(BaseFunLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
