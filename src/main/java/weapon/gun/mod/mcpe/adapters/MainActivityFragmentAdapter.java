/*
 * Lays out a RecyclerView list that mixes purchasable skin rows with fixed extra rows: a
 * buy-everything button at position 0, a cross-promotion tile at 2, a 300x250 ad at 5, native ad
 * slots at the other multiples of 5 and at the last position, and skins in every other slot.
 * getItemViewType and onBindViewHolder apply the same position rules. checkRealPosition maps a
 * skin row back to its index in itemsList, and checkItemsCount works out the total from the skin
 * count. Coins kept in SharedPreferencesFile pay for single skins through buySkin, or for
 * everything through the first row. An unlocked skin opens SkinPreviewActivity, and every second
 * opening also shows a video ad.
 */
package weapon.gun.mod.mcpe.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inappertising.ads.tracking.ModernTracker;
import com.inappertising.ads.views.BannerView;
import com.inappertising.ads.views.RectangleView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import weapon.gun.mod.mcpe.R;
import weapon.gun.mod.mcpe.activities.LandingActivity;
import weapon.gun.mod.mcpe.activities.MainActivity;
import weapon.gun.mod.mcpe.activities.SkinPreviewActivity;
import weapon.gun.mod.mcpe.model.CrossPromoOfferModel;
import weapon.gun.mod.mcpe.model.SkinModel;
import weapon.gun.mod.mcpe.utils.BannerUtils;
import weapon.gun.mod.mcpe.utils.Constants;
import weapon.gun.mod.mcpe.utils.CreateLinkUtils;
import weapon.gun.mod.mcpe.utils.Native;
import weapon.gun.mod.mcpe.utils.NoCoinsDialog;
import weapon.gun.mod.mcpe.utils.SharedPreferencesFile;
import weapon.gun.mod.mcpe.utils.VideoAdsUtils;

public class MainActivityFragmentAdapter extends RecyclerView.Adapter<MainActivityFragmentAdapter.ViewHolder> implements Constants {

    /**
     * View-type codes. They only need to differ from each other and from the 0 that
     * super.getItemViewType returns for skin rows.
     */
    private static final int ITEM_BUTTON_GET_ALL_SKINS = 8;
    private static final int ITEM_NATIVE = 14;
    private static final int ITEM_300_250 = 18;
    private static final int ITEM_CROSSPROMO = 20;
    /**
     * Spacing of ad rows: every position divisible by 5 holds an ad instead of a skin.
     */
    private static final int EVERY_POSITIONS_NATIVE_SHOWS = 5;
    /**
     * Skins in display order; only setLists adds to it.
     */
    private List<SkinModel> itemsList = new ArrayList<>();
    private List<CrossPromoOfferModel> mAppLinksList;
    private Context context;
    private boolean isFirstFragment;
    /**
     * Number of previews opened through this adapter. It is not saved, so it starts from zero with
     * each new adapter.
     */
    private int countDownloads;

    /**
     * Appends rather than replaces and does not notify the RecyclerView. Calling it twice with the
     * same list shows every skin twice, and a call after the list is shown needs a notify to
     * appear. A null list is ignored.
     */
    public void setLists(List<SkinModel> mList) {
        if (mList != null) {
            itemsList.addAll(mList);
        }
    }

    public MainActivityFragmentAdapter(Context context, boolean isFirstFragment, List<CrossPromoOfferModel> appLinksList) {
        super();
        this.context = context;
        this.isFirstFragment = isFirstFragment;
        this.mAppLinksList = appLinksList;

    }

    /**
     * Only picks the layout for the view type. All text, images and listeners are set in
     * onBindViewHolder, because holders are reused across positions.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == ITEM_BUTTON_GET_ALL_SKINS) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.button_get_all_skins, parent, false);
        } else if (viewType == ITEM_300_250) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_300_250_ads, parent, false);
        } else if (viewType == ITEM_NATIVE) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_native, parent, false);
        } else if (viewType == ITEM_CROSSPROMO) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_crosspromo, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skin_item_list, parent, false);
        }
        return new ViewHolder(v);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final View view = holder.view;

        // The branches follow the same position rules as getItemViewType, so each position is
        // bound with data matching the layout inflated for it.
        if (position == 0) {
            TextView text = view.findViewById(R.id.price);
            text.setText(String.valueOf(PRICE_FOR_ALL_CONTENT));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Charges PRICE_FOR_ALL_CONTENT coins, matching the price text set above. With
                    // fewer coins the dialog is shown and nothing is spent.
                    if (SharedPreferencesFile.getCoinsCount() >= PRICE_FOR_ALL_CONTENT) {
                        SharedPreferencesFile.setCoinsCount(SharedPreferencesFile.getCoinsCount() - PRICE_FOR_ALL_CONTENT);
                        MainActivity.coinsCount.setText(String.valueOf(SharedPreferencesFile.getCoinsCount()));
                        ModernTracker.getInstance(view.getContext()).sendEvent(SPENDING_COINS_PROMO, MainActivity.getAnalyticsParams());
                        startActivity(view.getContext(), LandingActivity.class);

                    } else {
                        NoCoinsDialog.showDialog(view.getContext());
                    }
                }
            });

        } else if (position % EVERY_POSITIONS_NATIVE_SHOWS == 0 || position == checkItemsCount() - 1) {
            // Position 5 gets the rectangle ad. Other ad slots show a native ad only when Native
            // lists this position, is initialized and returns JSON that is neither empty nor "{}";
            // otherwise the row is hidden and Native.refresh() is called.
            if (position == EVERY_POSITIONS_NATIVE_SHOWS) {
                RectangleView rectangleView = view.findViewById(R.id.rectangle_view);
                init300x250(rectangleView, view);
            } else {
                final JSONObject jsonObject = Native.get();
                if (Native.positionsToShow(EVERY_POSITIONS_NATIVE_SHOWS).contains(position) && !jsonObject.toString().isEmpty() && Native.isInitialized() && !jsonObject.toString().equals("{}")) {
                    view.findViewById(R.id.native_outer_view).setVisibility(View.VISIBLE);
                    TextView nativeTitle = view.findViewById(R.id.native_title);
                    TextView nativeText = view.findViewById(R.id.native_text);
                    ImageView nativeMainImage = view.findViewById(R.id.native_main_image);
                    Button nativeButton = view.findViewById(R.id.native_cta);
                    Native.itVisible(Native.current());
                    try {
                        nativeTitle.setText(jsonObject.get("title").toString());
                        nativeText.setText(jsonObject.get("description").toString());
                        Picasso.with(context).load(jsonObject.get("image").toString()).into(nativeMainImage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    nativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Native.click();
                        }
                    });
                    nativeMainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Native.click();
                        }
                    });
                } else {
                    view.findViewById(R.id.native_outer_view).setVisibility(View.GONE);
                    Native.refresh();
                }
            }
        } else if (position == 2) {
            // A random offer is picked on each bind. The click listener captures the same index i,
            // so a tap opens the offer whose image is shown. With no offers, or a null list, the
            // tile is hidden.
            if (mAppLinksList != null && mAppLinksList.size() > 0) {
                final ImageView nativeMainImage = holder.itemView.findViewById(R.id.native_main_image);
                final int i = new Random().nextInt(mAppLinksList.size());
                Picasso.with(context).load(mAppLinksList.get(i).getApplicationImagePath()).into(nativeMainImage);
                view.findViewById(R.id.native_outer_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAppLinksList.get(i).getApplicationUrl()));
                        context.startActivity(myIntent);
                    }
                });
                view.findViewById(R.id.native_outer_view).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.native_outer_view).setVisibility(View.GONE);
            }
        } else {
            final ImageView mainIcon = view.findViewById(R.id.icon_game_main);
            final LinearLayout downloadButton = view.findViewById(R.id.download_button);
            final TextView textDownload = view.findViewById(R.id.text_button);

            // A skin shows as unlocked only if its image name is in the created-link list and this
            // adapter is for the first fragment. In every other case it shows the lock, half alpha
            // and the unlock price.
            if (CreateLinkUtils.getArrayCreatedLink().contains(itemsList.get(checkRealPosition(position)).getImgName()) && isFirstFragment) {
                view.findViewById(R.id.layout_lock).setVisibility(View.GONE);
                mainIcon.setAlpha(1f);
                textDownload.setText(R.string.download);
                downloadButton.setBackground(view.getResources().getDrawable(R.drawable.layout_bg_radius));
                view.findViewById(R.id.icon_coin_download).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.layout_lock).setVisibility(View.VISIBLE);
                mainIcon.setAlpha(0.5f);
                downloadButton.setBackground(view.getResources().getDrawable(R.drawable.get_coins_bg));
                textDownload.setText(context.getResources().getString(R.string.text_unlock) + " " + itemsList.get(checkRealPosition(position)).getPrice());
                view.findViewById(R.id.icon_coin_download).setVisibility(View.VISIBLE);
            }

            TextView itemText = view.findViewById(R.id.item_text);
            String modelItemText = itemsList.get(checkRealPosition(position)).getItemText();

            // An empty text hides the label so the row collapses instead of showing a blank line.
            if (!modelItemText.isEmpty()) {
                itemText.setVisibility(View.VISIBLE);
                itemText.setText(modelItemText);
            } else {
                itemText.setVisibility(View.GONE);
            }

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button text set during bind is the state. Anything other than the
                    // download label means locked, so the tap tries to buy instead of opening the
                    // preview.
                    if (!textDownload.getText().toString().equals(view.getResources().getString(R.string.download))) {
                        buySkin(position, view);
                    } else {
                        Intent skinPreview = new Intent(context, SkinPreviewActivity.class);
                        skinPreview.putExtra("imageUrl", itemsList.get(checkRealPosition(position)).getIconPath());
                        skinPreview.putExtra("linkUrl", itemsList.get(checkRealPosition(position)).getLinkUrl());
                        skinPreview.putExtra("imageName", itemsList.get(checkRealPosition(position)).getImgName());
                        context.startActivity(skinPreview);
                        countDownloads++;
                        // Shows a video ad on every second preview opened: the 2nd, 4th, 6th and
                        // so on.
                        if (countDownloads % 2 == 0) {
                            VideoAdsUtils.show();
                        }
                    }
                }
            });

            ImageLoader.getInstance().displayImage(itemsList.get(checkRealPosition(position)).getIconPath(), mainIcon, optionsCustomProgress);
        }
    }

    /**
     * Turns an adapter position into an itemsList index by subtracting the non-skin rows before
     * it: the header, the cross-promo at 2 (only past position 1) and one ad per multiple of 5.
     * Position 1 gives 0, 3 gives 1, 4 gives 2, 6 gives 6 - 1 - 2 = 3, and 11 gives 11 - 2 - 2 =
     * 7. Only meaningful for skin positions.
     */
    private int checkRealPosition(int position) {
        return position == 1 ? position - position / EVERY_POSITIONS_NATIVE_SHOWS - 1 : position - position / EVERY_POSITIONS_NATIVE_SHOWS - 2;
    }

    /**
     * With enough coins, it records the skin's image name, deducts its price, logs the spend,
     * updates the coin counter and calls saveCreatedLink. notifyDataSetChanged rebinds every row,
     * so this one redraws as unlocked. Otherwise only the no-coins dialog appears and nothing is
     * spent.
     */
    private void buySkin(int position, View view) {
        int price = itemsList.get(checkRealPosition(position)).getPrice();
        if (SharedPreferencesFile.getCoinsCount() >= price) {
            CreateLinkUtils.addArrayCreatedLink(itemsList.get(checkRealPosition(position)).getImgName());
            SharedPreferencesFile.setCoinsCount(SharedPreferencesFile.getCoinsCount() - price);
            ModernTracker.getInstance(view.getContext()).sendEvent(SPENDING_COINS_LIST, MainActivity.getAnalyticsParams());
            MainActivity.coinsCount.setText(String.valueOf(SharedPreferencesFile.getCoinsCount()));
            notifyDataSetChanged();
            CreateLinkUtils.saveCreatedLink();
        } else {
            NoCoinsDialog.showDialog(view.getContext());
        }
    }

    /**
     * Loads the rectangle ad into the row and resizes the row from the result. A null rectangle
     * view does nothing.
     */
    private void init300x250(final RectangleView rectangleView, final View view) {
        if (rectangleView != null) {
            rectangleView.loadAd(BannerUtils.getAdParams300(view.getContext()));
            rectangleView.setLoadingOnBackground(true);
            rectangleView.setListener(new BannerView.Listener() {
                @Override
                public void onAdLoaded() {
                    // A row already sized for a loaded ad is left as it is: measuring it again
                    // would add another 5 px, and the rebind below would load the ad again.
                    if (view.getLayoutParams().height == SharedPreferencesFile.getAdsHeight() + 5) {
                        return;
                    }
                    // The stored height only grows, keeping the tallest row height seen. With a
                    // stored 0 and a 250 px row, it becomes 250 and the row is set to 255.
                    if (SharedPreferencesFile.getAdsHeight() < view.getLayoutParams().height) {
                        SharedPreferencesFile.setAdsHeight(view.getLayoutParams().height);
                    }
                    view.getLayoutParams().height = SharedPreferencesFile.getAdsHeight() + 5;
                    // Rebinds all rows so the new row height is laid out.
                    notifyDataSetChanged();
                }

                @Override
                public void onAdLoadFailed() {
                    // A row already collapsed stays so; the rebind would load the ad again.
                    if (view.getLayoutParams().height == 1) {
                        return;
                    }
                    // Failure also records the row's height before collapsing the row to 1 px, so
                    // a later successful load still sizes to that height plus 5.
                    if (SharedPreferencesFile.getAdsHeight() < view.getLayoutParams().height) {
                        SharedPreferencesFile.setAdsHeight(view.getLayoutParams().height);
                    }
                    view.getLayoutParams().height = 1;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start the activity from any Context, including one that is
     * not an Activity.
     */
    private static void startActivity(Context activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // itemsList is created with its field, so this returns checkItemsCount() in practice.
        return itemsList != null ? checkItemsCount() : 0;
    }

    /**
     * Counts positions by walking the skins and skipping position 2 and every multiple of 5 as
     * reserved. The loop runs to itemsList.size() inclusive, so one slot past the skins becomes
     * the final native row. For 3 skins: 0 is the header, 1, 3 and 4 are skins, 2 and 5 are
     * reserved, 6 is the last slot, and it returns 7. For 0 skins it returns 2. It is recomputed
     * in full on every call from getItemCount, getItemViewType and onBindViewHolder.
     */
    private int checkItemsCount() {
        int count = 1;
        for (int i = 0; i <= itemsList.size(); ) {
            if (count == 2 || count % EVERY_POSITIONS_NATIVE_SHOWS == 0) {
                count++;
                continue;
            }
            i++;
            count++;
        }
        return count;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_BUTTON_GET_ALL_SKINS;
        } else if (position % EVERY_POSITIONS_NATIVE_SHOWS == 0) {
            if (position == EVERY_POSITIONS_NATIVE_SHOWS) {
                return ITEM_300_250;
            } else {
                return ITEM_NATIVE;
            }
        } else if (position == 2) {
            return ITEM_CROSSPROMO;
        } else if (position == checkItemsCount() - 1) {
            return ITEM_NATIVE;
        } else {
            return super.getItemViewType(position);
        }
    }

    public interface OnClickListener {
        void onClick(SkinModel selected);
    }

    /**
     * Keeps only the row's root view; binding looks up child views by id each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        ViewHolder(View v) {
            super(v);
            view = v;
        }

    }
}
