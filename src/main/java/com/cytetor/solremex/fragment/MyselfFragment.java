/*
 * Builds the profile screen: a masked phone number, a round face image, and rows that open other
 * screens or start an offline data download. onCreateView reads shared preferences, then bindViews
 * creates two non-cancelable dialogs and bindClicks wires each row and dialog button to a listener
 * class holding this fragment. The download path runs through DownloadClickListener, an optional
 * mobile-network prompt, then loadCrops, which fills the crop dialog from the local database. The
 * listeners share state through the package-visible fields netDialog, cropDialog, cropViews,
 * selectedCrop and faceImage.
 */
package com.cytetor.solremex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cytetor.solremex.R;
import com.cytetor.solremex.utils.SqliteHelper;
import com.cytetor.solremex.widget.CircleImageView;

import java.util.ArrayList;

public class MyselfFragment extends android.support.v4.app.Fragment {

    private RelativeLayout setupLayout;
    private RelativeLayout rechargeLayout;
    private RelativeLayout personLayout;
    private RelativeLayout questionLayout;
    private RelativeLayout offlineLayout;
    private TextView usernameText;
    CircleImageView faceImage;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    private LayoutInflater inflater;

    private View netDialogView;
    Dialog netDialog;
    private TextView netDownloadText;
    private TextView netCancelText;

    private View cropDialogView;
    Dialog cropDialog;
    private TextView cropDownloadText;
    private TextView cropCancelText;
    private LinearLayout addEvenLayout;
    private LinearLayout addOddLayout;

    /**
     * Re-read from the "zwlbDownState" preference on every loadCrops call.
     */
    private boolean cropsDownloaded = false;

    /**
     * Label of the chosen crop, or null when none is chosen. CropItemClickListener sets it; the
     * cancel button and a successful URL reply clear it.
     */
    String selectedCrop;

    /**
     * Item views in insertion order; each index is the position handed to that item's
     * CropItemClickListener.
     */
    ArrayList<View> cropViews = new ArrayList<>();

    public MyselfFragment() {
        // Required empty public constructor
    }

    /**
     * Must run after bindViews, because it uses the dialog text views that bindViews creates.
     */
    private void bindClicks(){
        rechargeLayout.setOnClickListener(new OpenRechargeClickListener(this));

        setupLayout.setOnClickListener(new OpenSetupClickListener(this));

        personLayout.setOnClickListener(new OpenPersonInfoClickListener(this));

        questionLayout.setOnClickListener(new OpenMyQuestionClickListener(this));

        offlineLayout.setOnClickListener(new DownloadClickListener(this));

        netDownloadText.setOnClickListener(new NetDialogRetryListener(this));

        netCancelText.setOnClickListener(new NetDialogCancelListener(this));

        cropDownloadText.setOnClickListener(new CropDownloadClickListener(this));

        cropCancelText.setOnClickListener(new CropCancelClickListener(this));
    }

    /**
     * 获取用户能种植的农作物列表
     */
    final void loadCrops(){
        // Both columns and the item list are emptied before refilling, so the dialog is not
        // filled twice when reopened.
        addEvenLayout.removeAllViews();
        addOddLayout.removeAllViews();
        cropViews.clear();
        cropsDownloaded = preferences.getBoolean("zwlbDownState", false);
        // When the flag is false the method returns having done nothing, with no dialog and no
        // message.
        if (cropsDownloaded){
            SqliteHelper planHelper = new SqliteHelper(getActivity());
            // 种植计划为进行中的农作物列表
            Cursor cursor = planHelper.query("select distinct d.name from nsl_jhgk a,nsl_zzjh b," +
                    "nsl_zwjh c,nsl_nzw d where a.status=2 and a.id=b.jhgk_id and b.zwjh_id=c.id " +
                    "and c.nzw_id=d.id");
            if (cursor != null && cursor.getCount() > 0){
                // Each pass advances the cursor one row, so row i feeds item i.
                for (int i = 0; i < cursor.getCount(); i++){
                    cursor.moveToNext();
                    View cropView = inflater.inflate(R.layout.dialogcrops_item, null);
                    TextView textView = (TextView)cropView.findViewById(R.id.agentNameTextView);
                    textView.setText(cursor.getString(0));
                    // Items alternate between the two columns: items 0, 2 and 4 go to
                    // addEvenLayout and 1 and 3 to addOddLayout, so five crops split three and
                    // two.
                    if (i % 2 == 0){
                        addEvenLayout.addView(cropView);
                    }else
                        addOddLayout.addView(cropView);
                    cropViews.add(cropView);
                }

                // Listeners are bound once every item exists, so index i here equals the item's
                // place in cropViews.
                for (int i = 0; i < cropViews.size(); i++){
                    LinearLayout linearLayout = (LinearLayout)cropViews.get(i);
                    linearLayout.setOnClickListener(
                            new CropItemClickListener(this, linearLayout, i)
                    );
                }

                // The dialog opens only when at least one crop row came back.
                cropDialog.show();
            }else Toast.makeText(getActivity(), "还未生成种植计划", Toast.LENGTH_SHORT).show();
            if (cursor != null) cursor.close();
        }
    }

    private void bindViews(View view){
        faceImage = (CircleImageView)view.findViewById(R.id.myselfFaceImageView);
        setupLayout = (RelativeLayout)view.findViewById(R.id.setup);
        rechargeLayout = (RelativeLayout)view.findViewById(R.id.myselfRecharge);
        personLayout = (RelativeLayout)view.findViewById(R.id.person);
        questionLayout = (RelativeLayout)view.findViewById(R.id.myquestion);
        offlineLayout = (RelativeLayout)view.findViewById(R.id.offline);
        // Kept in a field because loadCrops inflates its item views with it later.
        inflater = LayoutInflater.from(getActivity());
        netDialogView = inflater.inflate(R.layout.netdialog_download, null);
        netDownloadText = (TextView)netDialogView.findViewById(R.id.netdownload);
        netCancelText = (TextView)netDialogView.findViewById(R.id.netcancer);
        netDialog = new Dialog(getActivity(), R.style.Dialog);
        // Not cancelable, so the back key does not close it; only its own buttons do.
        netDialog.setCancelable(false);
        netDialog.setContentView(netDialogView);

        cropDialogView = inflater.inflate(R.layout.cropdialog_download, null);
        cropDownloadText = (TextView)cropDialogView.findViewById(R.id.crop_download);
        cropCancelText = (TextView)cropDialogView.findViewById(R.id.crop_cancer);
        addEvenLayout = (LinearLayout)cropDialogView.findViewById(R.id.addEven);
        addOddLayout = (LinearLayout)cropDialogView.findViewById(R.id.addOdd);
        cropDialog = new Dialog(getActivity(), R.style.Dialog);
        // Same rule as netDialog: only the download and cancel texts close this dialog.
        cropDialog.setCancelable(false);
        cropDialog.setContentView(cropDialogView);
    }

    /**
     * The my_head image is given to both placeholder and error. FaceImageTarget receives the decoded
     * bitmap.
     */
    private void loadFace(String url){
        Glide.with(this)
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.my_head)
                .error(R.mipmap.my_head)
                .into(new FaceImageTarget(this, faceImage));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_myself, container, false);

        preferences = getActivity().getSharedPreferences(getActivity().getString(R.string.sharedPref), Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        usernameText = (TextView)view.findViewById(R.id.myselfUsernameTextView);
        String cellPhone = preferences.getString("cellphone", "");
        if (cellPhone != null && !cellPhone.equals("")){
            // This needs at least 7 characters, or substring throws
            // StringIndexOutOfBoundsException. Characters 3..6 are hidden:
            // "13812345678" becomes "138", then phone_hide, then "5678".
            cellPhone = cellPhone.substring(0, 3) + getString(R.string.phone_hide) + cellPhone.substring(7);
            usernameText.setText(cellPhone);
        }

        // Order matters: bindViews creates the fields that bindClicks attaches listeners to.
        bindViews(view);
        bindClicks();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume rather than onCreateView, so a face changed elsewhere is reloaded on
        // return to this fragment.
        String face = preferences.getString("face", "");
        loadFace(face);
    }
}
