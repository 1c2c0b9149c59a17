/*
 * Lets the user type a coordinate in one of five formats (degrees-minutes-seconds, decimal
 * degrees, degrees with decimal minutes, UTM or MGRS), converts it to decimal latitude and
 * longitude, and shows the point in all five formats so it can be copied, shared or searched. Only
 * one input panel is visible at a time, chosen by coordinateSpinner, and switching panels clears
 * every field. Each field's text watcher parses its panel's fields into the shared lat and lng
 * fields. The watcher also shows the summary in moreInforView when the range checks pass, or a
 * warning otherwise. The Go button and the keyboard search action read that shared state and call
 * search only when the summary panel is visible. The chosen format and the hemisphere spinner
 * positions are stored in MySharedPreferences and restored in onCreate.
 */
package com.cydevex.app.pro;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydevex.app.model.MySharedPreferences;
import com.cydevex.app.utils.DLog;
import com.cydevex.app.utils.Utilitys;

import java.util.ArrayList;

/**
 * Screen behind the coordinate search: each input watcher overwrites lat and lng, and the Go
 * button and keyboard search action act on whatever the latest watcher left there.
 */
public class SearchLocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Class.toString() includes the "class " prefix, e.g. "class
     * com.cydevex.app.pro.SearchLocationActivity".
     */
    private final String TAG = getClass().toString();

    /**
     * Holds this activity itself, set in onCreate, for toasts, preferences and keyboard helpers.
     */
    private Context context;
    private Toolbar toolbar;
    protected String locationName = "";

    // view
    private EditText degree_1, degree_2, minute_1, minute_2, second_1, second_2, utm_edit_text
            , degree_1_format_3, degree_2_format_3, minute_1_format_3, minute_2_format_3
            , mgrs_edit_text;
    private EditText lat_input, long_input;
    private LinearLayout rootView;
    private View moreInforView;
    private Button shareBtn, copyBtn;
    private Button goBtn;
    private TextView coordinateFullText, warningMsgText;
    private Spinner toado_1_Spinner, toado_2_Spinner,
            toado_1_Spinner_format_3, toado_2_Spinner_format_3;
    /**
     * The full array drives clearing and the search-action setup; the numbered arrays group the
     * fields of one panel each, so a watcher can check whether its own panel is empty.
     */
    private EditText[] input_edittext_array, input_edittext_array_1, input_edittext_array_2
            , input_edittext_array_3, input_edittext_array_4;
    private View coordinateInputDecimalView, coordinateInputDMSView, coordinateInputDMView
            , coordinateInputUTMView, coordinateInputMGRSView;
    private Spinner coordinateSpinner;

    // adapter
    private ArrayAdapter<String> toado_1_Adapter, toado_2_Adapter
            , toado_1_Adapter_format_3, toado_2_Adapter_format_3, coordinateDataAdapter;

    // TextWatcher
    private TextWatcher textWatcher;

    // View other
    private ImageView history;
    private ScrollView scrollView;

    // data
    private DLog log = new DLog();
    /**
     * Index 0 of each hemisphere list (N, E) means a positive value and index 1 (S, W) a negative
     * one; the DMS and DM parsers test for position 0.
     */
    private String[] toado_1_List = {"N", "S"};
    private String[] toado_2_List = {"E", "W"};
    /**
     * Decimal result of the last parse, shared by all five watchers and read by the Go button and
     * search action; 0,0 is used as the "nothing to search" state.
     */
    private double lat = 0, lng = 0;
    /**
     * Starts true, so the first layout pass with no keyboard open flips it to false and logs the
     * change.
     */
    private boolean isKeyboardShowing = true;

    /**
     * Order matters here: rootView must be found before detectKeyboard, the views and arrays must
     * exist before switchInputView clears them, and initSearchOption runs last so the watchers are
     * attached only after the initial clearing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;
        rootView = findViewById(R.id.root_view);
        // Registers a global layout listener that records whether the soft keyboard seems open.
        detectKeyboard();

        // button
        moreInforView = findViewById(R.id.more_infor_view);
        shareBtn = findViewById(R.id.share_button);
        copyBtn = findViewById(R.id.copy_button);
        goBtn = findViewById(R.id.go_button);

        // event
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the full five-format summary text, not just the decimal value.
                Utilitys.shareLocation(context, coordinateFullText.getText().toString());
            }
        });
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same multi-line summary shown in coordinateFullText as plain text and
                // confirms it with a toast.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", coordinateFullText.getText());
                clipboard.setPrimaryClip(clip);
                Utilitys.showToast(context, getString(R.string.copied));
            }
        });
        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As the keyboard search action in initSearchOption, this requires moreInforView to
                // be visible, so a coordinate that failed its range check is not searched.
                if ((lat != 0 || lng != 0) && moreInforView.getVisibility() == View.VISIBLE) {
                    // Both lat and lng being exactly 0 counts as no input, so the point 0,0 itself
                    // can never be searched.
                    search(lat, lng);
                } else {
                    Utilitys.showToast(context, getString(R.string.input_data_error));
                }
            }
        });

        coordinateFullText = findViewById(R.id.coordinate_full);
        warningMsgText = findViewById(R.id.warning_msg_text);
        lat_input = findViewById(R.id.lat_input);
        long_input = findViewById(R.id.long_input);
        degree_1 = findViewById(R.id.degree_1);
        degree_2 = findViewById(R.id.degree_2);
        minute_1 = findViewById(R.id.minute_1);
        minute_2 = findViewById(R.id.minute_2);
        second_1 = findViewById(R.id.second_1);
        second_2 = findViewById(R.id.second_2);
        degree_1_format_3 = findViewById(R.id.degree_1_format_3);
        degree_2_format_3 = findViewById(R.id.degree_2_format_3);
        minute_1_format_3 = findViewById(R.id.minute_1_format_3);
        minute_2_format_3 = findViewById(R.id.minute_2_format_3);
        utm_edit_text = findViewById(R.id.utm_edit_text);
        mgrs_edit_text = findViewById(R.id.mgrs_edit_text);
        scrollView = findViewById(R.id.scroll_view);

        // spinner
        toado_1_Spinner = findViewById(R.id.spinner_toado_1);
        toado_2_Spinner = findViewById(R.id.spinner_toado_2);
        toado_1_Spinner_format_3 = findViewById(R.id.spinner_toado_1_format_3);
        toado_2_Spinner_format_3 = findViewById(R.id.spinner_toado_2_format_3);

        // adapter
        toado_1_Adapter = new ArrayAdapter<String>(context, R.layout.item_spinner_2, toado_1_List);
        toado_2_Adapter = new ArrayAdapter<String>(context, R.layout.item_spinner_2, toado_2_List);
        toado_1_Adapter_format_3 = new ArrayAdapter<>(context, R.layout.item_spinner_2, toado_1_List);
        toado_2_Adapter_format_3 = new ArrayAdapter<>(context, R.layout.item_spinner_2, toado_2_List);

        // set adapter
        toado_1_Spinner.setAdapter(toado_1_Adapter);
        toado_2_Spinner.setAdapter(toado_2_Adapter);
        toado_1_Spinner_format_3.setAdapter(toado_1_Adapter_format_3);
        toado_2_Spinner_format_3.setAdapter(toado_2_Adapter_format_3);

        // set current index
        toado_1_Spinner.setSelection(MySharedPreferences.getInstance(context).getSpinnerDMS_1_index());
        // Restores the hemisphere picks separately for the DMS panel and the DM panel; each pair
        // is saved by its own spinner listeners.
        toado_2_Spinner.setSelection(MySharedPreferences.getInstance(context).getSpinnerDMS_2_index());
        toado_1_Spinner_format_3.setSelection(MySharedPreferences.getInstance(context).getSpinnerDM_1_index());
        toado_2_Spinner_format_3.setSelection(MySharedPreferences.getInstance(context).getSpinnerDM_2_index());

        // Keep these arrays in sync with the layout: a field left out of the full array is neither
        // cleared on a format switch nor given the search action.
        input_edittext_array = new EditText[]{lat_input, long_input, degree_1, minute_1, second_1, degree_2, minute_2, second_2
                , degree_1_format_3, degree_2_format_3, minute_1_format_3, minute_2_format_3, utm_edit_text, mgrs_edit_text};
        input_edittext_array_1 = new EditText[]{lat_input, long_input};
        input_edittext_array_2 = new EditText[]{degree_1, minute_1, second_1, degree_2, minute_2, second_2};
        input_edittext_array_3 = new EditText[]{degree_1_format_3, degree_2_format_3, minute_1_format_3, minute_2_format_3};
        input_edittext_array_4 = new EditText[]{utm_edit_text, mgrs_edit_text};

        coordinateInputDecimalView = findViewById(R.id.coordinate_input_decimal_view);
        coordinateInputDMSView = findViewById(R.id.coordinate_input_dms_view);
        coordinateInputDMView = findViewById(R.id.coordinate_input_dm_view);
        coordinateInputUTMView = findViewById(R.id.coordinate_input_utm_view);
        coordinateInputMGRSView = findViewById(R.id.coordinate_input_mgrs_view);

        coordinateSpinner = findViewById(R.id.coordinate_spinner);
        coordinateDataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.coordinate_input_type));
        // Plain simple_spinner_item for the closed spinner and a single-choice row for the
        // drop-down list.
        coordinateDataAdapter.setDropDownViewResource(R.layout.select_dialog_singlechoice);
        coordinateSpinner.setAdapter(coordinateDataAdapter);
        coordinateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                log.e("" + position);
                // Resetting lat and lng here keeps a point parsed in the previous format from
                // being searched after the switch.
                lat = lng = 0;
                // Posted so it runs after the current callback, once switchInputView below has
                // cleared the fields; the empty-input paths of the watchers return without
                // touching the panels, so the summary is hidden explicitly here.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        coordinateFullText.setText("");
                        moreInforView.setVisibility(View.GONE);
                    }
                });

                // Saves the chosen format so the next onCreate opens on the same panel.
                MySharedPreferences.getInstance(context).putInputViewIndex(position);
                switchInputView(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The panel is shown directly from the saved index; setSelection then moves the spinner to
        // match, and its listener can run switchInputView again, which only repeats the clearing.
        int currentIndex = MySharedPreferences.getInstance(context).getInputViewIndex();
        switchInputView(currentIndex);
        coordinateSpinner.setSelection(currentIndex);

        // Adds the search action to every field, then each panel's watchers and spinner listeners.
        initSearchOption();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.find_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden before either action, so it does not stay open over the next
        // screen.
        Utilitys.hideKeyboard(context, degree_1);
        switch (item.getItemId()) {
            case R.id.action_history:
                Utilitys.hideKeyboard(context, degree_2);
                // Opens the history view through the base class and then closes this screen.
                switchSearch(true);
                finish();
                return true;
            case android.R.id.home:
                backMainActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Hides all five panels, empties all fields, then shows and focuses the one for position with
     * the keyboard raised; a position matching no case leaves every panel hidden.
     */
    private void switchInputView(int position) {
        coordinateInputDecimalView.setVisibility(View.GONE);
        coordinateInputDMView.setVisibility(View.GONE);
        coordinateInputDMSView.setVisibility(View.GONE);
        coordinateInputUTMView.setVisibility(View.GONE);
        coordinateInputMGRSView.setVisibility(View.GONE);

        // Clearing fires the text watchers once they are attached; with every field empty they
        // only reset lat and lng.
        for (EditText editText : input_edittext_array) {
            editText.setText("");
        }

        switch (position) {
            case COORDINATE_LAT_LON_1:  // Degrees, Minutes, Seconds
                coordinateInputDMSView.setVisibility(View.VISIBLE);
                degree_1.requestFocus();
                Utilitys.showKeyBoard(context, degree_1);
                break;
            case COORDINATE_LAT_LON_2:  // Decimal Degrees
                coordinateInputDecimalView.setVisibility(View.VISIBLE);
                lat_input.requestFocus();
                Utilitys.showKeyBoard(context, lat_input);
                break;
            case COORDINATE_LAT_LON_DDMM:  // Degrees Decimal Minutes
                coordinateInputDMView.setVisibility(View.VISIBLE);
                degree_1_format_3.requestFocus();
                Utilitys.showKeyBoard(context, degree_1_format_3);
                break;
            case COORDINATE_UTM:  // UTM grid reference
                coordinateInputUTMView.setVisibility(View.VISIBLE);
                utm_edit_text.requestFocus();
                Utilitys.showKeyBoard(context, utm_edit_text);
                break;
            case COORDINATE_MGRS:  // Military Grid Reference System
                coordinateInputMGRSView.setVisibility(View.VISIBLE);
                mgrs_edit_text.requestFocus();
                Utilitys.showKeyBoard(context, mgrs_edit_text);
                break;
        }
    }

    /**
     * Decimal panel: one watcher per field, and each reparses both fields whichever one changed.
     */
    private void eventInputCoordinateDecimal() {
        for (EditText editText : input_edittext_array_1) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        String latText = lat_input.getText().toString().trim();
                        String lngText = long_input.getText().toString().trim();

                        // Reset before parsing so that an empty or failed parse never leaves an
                        // older point in lat and lng.
                        lat = lng = 0;
                        // Both fields empty returns without touching the panels; the previous
                        // summary or warning stays on screen.
                        if (TextUtils.isEmpty(latText) && TextUtils.isEmpty(lngText)) {
                            return;
                        }
                        // A single empty field counts as 0, e.g. latitude "21.5" with longitude
                        // empty gives 21.5, 0 and is checked like any other pair.
                        if (TextUtils.isEmpty(latText)) {
                            latText = "0";
                        }
                        if (TextUtils.isEmpty(lngText)) {
                            lngText = "0";
                        }
                        // Double.valueOf throws on partial text such as "-" or "." typed on the
                        // way to a number, which goes to the catch below.
                        lat = Double.valueOf(latText);
                        lng = Double.valueOf(lngText);

                        // Only a pair passing both range checks fills the summary and makes
                        // moreInforView visible, which is what enables searching.
                        if (Utilitys.checkLatitude(lat) && Utilitys.checkLongitude(lng)) {
                            coordinateFullText.setText(convertCoordinateFull(lat, lng));
                            moreInforView.setVisibility(View.VISIBLE);
                            warningMsgText.setVisibility(View.GONE);
                        } else {
                            moreInforView.setVisibility(View.GONE);
                            warningMsgText.setText(R.string.fill_coordinate_msg);
                            warningMsgText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Unparseable text hides both the summary and the warning, so no message
                        // shows while a number is still being typed.
                        lat = lng = 0;
                        moreInforView.setVisibility(View.GONE);
                        warningMsgText.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * DMS panel: any of the six fields or either hemisphere spinner triggers a full reparse of the
     * panel.
     */
    private void eventInputCoordinateDMS() {
        // event change text
        for (EditText editText : input_edittext_array_2) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    inputCoordinateDMSProcess();
                }
            });
        }

        // event change toa do spinner
        toado_1_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saves the hemisphere choice and reparses, so flipping N/S changes the sign
                // without editing any number.
                MySharedPreferences.getInstance(context).putSpinnerDMS_1_index(position);
                inputCoordinateDMSProcess();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        toado_2_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MySharedPreferences.getInstance(context).putSpinnerDMS_2_index(position);
                inputCoordinateDMSProcess();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Parses the six DMS fields and the two hemisphere spinners into lat and lng, then shows
     * either the summary or the warning.
     */
    private void inputCoordinateDMSProcess() {
        try {
            // The panel counts as empty only if all six fields are blank; then lat and lng are
            // zeroed and the panels stay as they were.
            boolean emptyInput = true;
            for (EditText editText : input_edittext_array_2) {
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    emptyInput = false;
                }
            }
            if (emptyInput) {
                lat = lng = 0;
                return;
            }

            // Blank fields are read as 0 below, so "21" alone in the first degree field means 21
            // degrees, 0 minutes, 0 seconds.
            String temp_degree_1 = degree_1.getText().toString().trim();
            String temp_degree_2 = degree_2.getText().toString().trim();
            String temp_minute_1 = minute_1.getText().toString().trim();
            String temp_minute_2 = minute_2.getText().toString().trim();
            String temp_second_1 = second_1.getText().toString().trim();
            String temp_second_2 = second_2.getText().toString().trim();

            // format
            if (TextUtils.isEmpty(temp_degree_1))
                temp_degree_1 = "0";
            if (TextUtils.isEmpty(temp_degree_2))
                temp_degree_2 = "0";
            if (TextUtils.isEmpty(temp_minute_1))
                temp_minute_1 = "0";
            if (TextUtils.isEmpty(temp_minute_2))
                temp_minute_2 = "0";
            if (TextUtils.isEmpty(temp_second_1))
                temp_second_1 = "0";
            if (TextUtils.isEmpty(temp_second_2))
                temp_second_2 = "0";

            // convert to lat and lng
            double temp_lat = Double.valueOf(temp_degree_1) + (Double.valueOf(temp_minute_1) / 60) + (Double.valueOf(temp_second_1) / 3600);
            double temp_lng = Double.valueOf(temp_degree_2) + (Double.valueOf(temp_minute_2) / 60) + (Double.valueOf(temp_second_2) / 3600);

            // Each total is degrees plus minutes/60 plus seconds/3600, e.g. 21, 1, 30 gives 21 +
            // 0.01667 + 0.00833 = 21.025; position 1 (S or W) negates it to -21.025.
            lat = toado_1_Spinner.getSelectedItemPosition() == 0 ? temp_lat : -temp_lat;
            lng = toado_2_Spinner.getSelectedItemPosition() == 0 ? temp_lng : -temp_lng;

            // Ranges are checked on the typed component strings and on the combined value.
            if (Utilitys.checkLatitude(temp_degree_1) && Utilitys.checkLongitude(temp_degree_2)
                    && Utilitys.checkMinute(temp_minute_1) && Utilitys.checkMinute(temp_minute_2)
                    && Utilitys.checkSecond(temp_second_1) && Utilitys.checkSecond(temp_second_2)
                    && Utilitys.checkLatitude(lat) && Utilitys.checkLongitude(lng)) {
                coordinateFullText.setText(convertCoordinateFull(lat, lng));
                moreInforView.setVisibility(View.VISIBLE);
                warningMsgText.setVisibility(View.GONE);
            } else {
                moreInforView.setVisibility(View.GONE);

                warningMsgText.setText(R.string.fill_coordinate_msg);
                warningMsgText.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            lat = lng = 0;
            moreInforView.setVisibility(View.GONE);
            warningMsgText.setVisibility(View.GONE);
        }
    }

    /**
     * DM panel: same wiring as the DMS panel, but for the four degree and decimal-minute fields
     * and their own hemisphere spinners.
     */
    private void eventInputcoordinateDM() {
        for (EditText editText : input_edittext_array_3) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    inputcoordinateDMProcess();
                }
            });
        }

        // toa do 1
        toado_1_Spinner_format_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // These preferences are separate from the DMS spinner ones, so the two panels keep
                // their own hemisphere choices.
                MySharedPreferences.getInstance(context).putSpinnerDM_1_index(position);
                inputcoordinateDMProcess();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // toa do 2
        toado_2_Spinner_format_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MySharedPreferences.getInstance(context).putSpinnerDM_2_index(position);
                inputcoordinateDMProcess();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds hemisphere-tagged text for each axis and leaves the arithmetic and sign to
     * Utilitys.convertGPSPointToDecimal.
     */
    private void inputcoordinateDMProcess() {
        try {
            boolean emptyInput = true;
            for (EditText editText : input_edittext_array_3) {
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    emptyInput = false;
                }
            }
            if (emptyInput) {
                lat = lng = 0;
                return;
            }

            // As in the DMS parser, blank fields become "0" below after the all-empty check has
            // passed.
            String temp_degree_1 = degree_1_format_3.getText().toString().trim();
            String temp_degree_2 = degree_2_format_3.getText().toString().trim();
            String temp_minute_1 = minute_1_format_3.getText().toString().trim();
            String temp_minute_2 = minute_2_format_3.getText().toString().trim();

            // format
            if (TextUtils.isEmpty(temp_degree_1))
                temp_degree_1 = "0";
            if (TextUtils.isEmpty(temp_degree_2))
                temp_degree_2 = "0";
            if (TextUtils.isEmpty(temp_minute_1))
                temp_minute_1 = "0";
            if (TextUtils.isEmpty(temp_minute_2))
                temp_minute_2 = "0";

            // convert to lat and lng: "<N|S> degree minute", "<E|W> degree minute"
            String latStr = (toado_1_Spinner_format_3.getSelectedItemPosition() == 0 ? "N " : "S ")
                    + temp_degree_1 + " " + temp_minute_1;
            String lngStr = (toado_2_Spinner_format_3.getSelectedItemPosition() == 0 ? "E " : "W ")
                    + temp_degree_2 + " " + temp_minute_2;

            // For example N, 21 and 30.5 build "N 21 30.5"; the returned list holds latitude at
            // index 0 and longitude at index 1.
            ArrayList<Double> latLngList = Utilitys.convertGPSPointToDecimal(latStr, lngStr);
            lat = latLngList.get(0);
            lng = latLngList.get(1);

            // Both the typed degree and minute strings and the converted pair must pass before the
            // summary is shown.
            if (Utilitys.checkLatitude(temp_degree_1) && Utilitys.checkLongitude(temp_degree_2)
                    && Utilitys.checkMinute(temp_minute_1) && Utilitys.checkMinute(temp_minute_2)
                    && Utilitys.checkLatitude(lat) && Utilitys.checkLongitude(lng)) {
                coordinateFullText.setText(convertCoordinateFull(lat, lng));
                moreInforView.setVisibility(View.VISIBLE);
                warningMsgText.setVisibility(View.GONE);
            } else {
                moreInforView.setVisibility(View.GONE);

                warningMsgText.setText(R.string.fill_coordinate_msg);
                warningMsgText.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            lat = lng = 0;
            moreInforView.setVisibility(View.GONE);
            warningMsgText.setVisibility(View.GONE);
        }
    }

    /**
     * UTM panel: parses the single grid-reference field on every edit through
     * Utilitys.latLonFromUtm.
     */
    private void eventInputcoordinateUTM() {
        utm_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String utmString = utm_edit_text.getText().toString().trim();
                    // Empty text clears lat and lng before it returns, so the deleted entry can't
                    // be searched. Both panels stay as they were.
                    lat = lng = 0;
                    if (TextUtils.isEmpty(utmString))
                        return;

                    // The returned array holds latitude at index 0 and longitude at index 1; a
                    // string that fails to parse lands in the catch.
                    double[] latLng = Utilitys.latLonFromUtm(utmString);
                    lat = latLng[0];
                    lng = latLng[1];
                    // The warning is hidden first and then set again by whichever branch below
                    // runs.
                    warningMsgText.setVisibility(View.GONE);

                    // Unlike the degree formats, a result with either value exactly 0 is rejected
                    // here, so a point on the equator or prime meridian shows the UTM/MGRS
                    // warning.
                    if (lat != 0 && lng != 0 && Utilitys.checkLatitude(lat) && Utilitys.checkLongitude(lng)) {
                        coordinateFullText.setText(convertCoordinateFull(lat, lng));
                        moreInforView.setVisibility(View.VISIBLE);
                        warningMsgText.setVisibility(View.GONE);
                    } else {
                        moreInforView.setVisibility(View.GONE);

                        warningMsgText.setText(R.string.fill_coordinate_utm_mgrs_msg);
                        warningMsgText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    lat = lng = 0;
                    moreInforView.setVisibility(View.GONE);
                    warningMsgText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * MGRS panel: the same flow as UTM, using Utilitys.latLonFromMgrs for the conversion.
     */
    private void eventInputcoordinateMGRS() {
        mgrs_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String mgrsString = mgrs_edit_text.getText().toString().trim();
                    // Cleared before the empty check, so deleting the reference also removes the
                    // old point from what Go would search.
                    lat = lng = 0;
                    if (TextUtils.isEmpty(mgrsString))
                        return;

                    double[] latLng = Utilitys.latLonFromMgrs(mgrsString);
                    lat = latLng[0];
                    lng = latLng[1];

                    // The same nonzero and range rule as the UTM watcher decides between the
                    // summary and the UTM/MGRS warning.
                    if (lat != 0 && lng != 0 && Utilitys.checkLatitude(lat) && Utilitys.checkLongitude(lng)) {
                        coordinateFullText.setText(convertCoordinateFull(lat, lng));
                        moreInforView.setVisibility(View.VISIBLE);
                        warningMsgText.setVisibility(View.GONE);
                    } else {
                        moreInforView.setVisibility(View.GONE);

                        warningMsgText.setText(R.string.fill_coordinate_utm_mgrs_msg);
                        warningMsgText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    lat = lng = 0;
                    moreInforView.setVisibility(View.GONE);
                    warningMsgText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Needs the views and the field arrays from onCreate; it attaches the search action before the
     * per-format watchers.
     */
    private void initSearchOption() {
        for (EditText editText : input_edittext_array) {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Only the search action is handled; its outcome is checked against the same
                    // shared lat, lng and panel visibility as the Go button.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // As the Go button, this requires the result panel to be visible, meaning
                        // the last parse passed its range check.
                        if ((lat != 0 || lng != 0) && moreInforView.getVisibility() == View.VISIBLE) {
                            search(lat, lng);
                        } else {
                            Utilitys.showToast(context, getString(R.string.input_data_error));
                        }
                        // Returning true consumes the search action even when it is rejected, so
                        // the keyboard does not run its default handling.
                        return true;
                    }
                    // Other editor actions return false and fall through to the default handling.
                    return false;
                }
            });
        }

        // Each method adds listeners once; calling them again would register duplicate watchers on
        // the same fields.
        eventInputCoordinateDecimal();
        eventInputCoordinateDMS();
        eventInputcoordinateDM();
        eventInputcoordinateUTM();
        eventInputcoordinateMGRS();
    }

    /**
     * Builds the five-line summary, one line per format, all from the same decimal lat and lng.
     */
    private String convertCoordinateFull(double lat, double lng) {
        // convert
        String strToaDo_1 = "* lat/lon: " + Utilitys.getFormattedLocationInDegree(context, lat, lng, false, COORDINATE_LAT_LON_1);
        String strToaDo_2 = "* lat/lon: " + Utilitys.getFormattedLocationInDegree(context, lat, lng, false, COORDINATE_LAT_LON_2);
        String strToaDo_3 = "* lat/lon: " + Utilitys.getFormattedLocationInDegree(context, lat, lng, false, COORDINATE_LAT_LON_DDMM);
        String strToaDo_4 = "* UTM: " + Utilitys.getFormattedLocationInDegree(context, lat, lng, false, COORDINATE_UTM);
        // The MGRS line is the only one that passes true as the fourth argument to
        // getFormattedLocationInDegree.
        String strToaDo_5 = "* MGRS: " + Utilitys.getFormattedLocationInDegree(context, lat, lng, true, COORDINATE_MGRS);
        return strToaDo_1 + "\n" + strToaDo_2 + "\n" + strToaDo_3 + "\n" + strToaDo_4 + "\n" + strToaDo_5;
    }

    /**
     * Watches layout changes of rootView to tell whether the soft keyboard is open; it must be
     * called after rootView is found.
     */
    public void detectKeyboard() {
        final View activityRootView = rootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                activityRootView.getWindowVisibleDisplayFrame(r);

                // The difference is the screen height hidden from the window, e.g. a 1920 px root
                // with a visible frame from 0 to 1100 gives 820.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                // 150 px is the threshold used to separate a keyboard from smaller insets; the
                // early returns skip logging when the state has not changed.
                if (heightDiff > 150) { // if more than 150 pixels, its probably a keyboard...
                    if (isKeyboardShowing) return;
                    isKeyboardShowing = true;
                } else {
                    if (!isKeyboardShowing) return;
                    isKeyboardShowing = false;
                }
                // isKeyboardShowing is only updated and logged in this listener.
                log.e(TAG, "isKeyboardShowing = " + isKeyboardShowing + " " + heightDiff);
            }
        });
    }

    /**
     * Adds nothing to the base behaviour; the input state is rebuilt in onCreate, not here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The base class handles the back press first, and then backMainActivity runs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is the same route the toolbar's up arrow takes in onOptionsItemSelected.
        backMainActivity();
    }

    /**
     * Hides the keyboard that switchInputView raised, using degree_1 as the view the hide call is
     * anchored to.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utilitys.hideKeyboard(context, degree_1);
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground, as onDestroy does.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Utilitys.hideKeyboard(context, degree_1);
    }
}
