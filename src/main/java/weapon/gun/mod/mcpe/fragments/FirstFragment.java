/*
 * Shows the SkinModel items given to the constructor in a vertical RecyclerView, along with
 * cross-promotion offers. onCreateView wires the adapter and starts a Handler loop that redraws
 * the list; onDestroyView stops that loop, so each view has one loop. onClick starts an
 * ImageDownloader for an item's link if a network is up, and otherwise shows an error toast.
 */
package weapon.gun.mod.mcpe.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

import weapon.gun.mod.mcpe.R;
import weapon.gun.mod.mcpe.adapters.MainActivityFragmentAdapter;
import weapon.gun.mod.mcpe.model.CrossPromoOfferModel;
import weapon.gun.mod.mcpe.model.SkinModel;
import weapon.gun.mod.mcpe.utils.CheckInternetConnection;
import weapon.gun.mod.mcpe.utils.DividerItemDecoration;
import weapon.gun.mod.mcpe.utils.ImageDownloader;

/**
 * Data arrives through the constructor rather than an arguments Bundle, so the lists exist only in
 * these fields.
 */
@SuppressLint("ValidFragment")
public class FirstFragment extends Fragment implements MainActivityFragmentAdapter.OnClickListener {

    private RecyclerView recyclerView;
    private List<SkinModel> allSkinList;
    private MainActivityFragmentAdapter mainActivityFragmentAdapter;
    /**
     * Refresh period in milliseconds: 30000 ms is 30 seconds. It is used both for the first delay
     * and between later runs.
     */
    private final int mHandlerInterval = 30000;
    private Handler mHandler;

    private List<CrossPromoOfferModel> mAppLinksList;

    @SuppressLint("ValidFragment")
    public FirstFragment(List<SkinModel> allSkinList, List<CrossPromoOfferModel> list) {
        this.allSkinList = allSkinList;
        mAppLinksList = list;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its constructor lists, across configuration changes.
        // onSaveInstanceState stores nothing extra, so the retained fields are what carry the
        // data.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.list_project_layout, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the promo list here and the skin list through setLists, followed by a
        // refresh.
        mainActivityFragmentAdapter = new MainActivityFragmentAdapter(getActivity(), true, mAppLinksList);
        recyclerView.setAdapter(mainActivityFragmentAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0));
        mainActivityFragmentAdapter.setLists(allSkinList);
        mainActivityFragmentAdapter.notifyDataSetChanged();
        // Runs after the adapter exists, because the periodic runnable calls notifyDataSetChanged
        // on it.
        createUpdater();
        return view;
    }

    /**
     * Stops the refresh loop of this view; onCreateView starts a new one with the next view.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Redraws the whole list every 30 seconds (mHandlerInterval). The runnable reposts itself, so
     * it keeps running until onDestroyView removes its callbacks from mHandler.
     */
    private void createUpdater() {

        // new Handler() binds to the calling thread's Looper; onCreateView runs on the main
        // thread, so refreshes touch the adapter on the UI thread.
        mHandler = new Handler();
        // Periodically refresh the list
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainActivityFragmentAdapter.notifyDataSetChanged();
                mHandler.postDelayed(this, mHandlerInterval);
            }
        }, mHandlerInterval);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    @Override
    public void onClick(SkinModel skinModel) {
        if (CheckInternetConnection.internetEnabled(getActivity())) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // The link goes both to the constructor and to execute. ImageDownloader downloads from
            // the constructor's URL and saves the file under the item's image name.
            ImageDownloader imageDownloader = new ImageDownloader(getActivity(), skinModel.getLinkUrl(),
                    skinModel.getImgName());
            imageDownloader.execute(skinModel.getLinkUrl());
        } else {
            Toast toastInetError = Toast.makeText(getActivity(), getActivity().getString(R.string.internet_error), Toast.LENGTH_SHORT);
            toastInetError.show();
        }
    }

}
