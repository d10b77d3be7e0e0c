// Stand-in for CountryCodePicker (com.rilixtech:countrycodepicker, served by no registry): a view that
// shows the selected country and its calling code, and opens a list of countries (a small built-in
// table) to pick another. It reads the phone number from the TextView registered with it, says whether
// that number looks valid for the country, and tells its listeners when the country or the validity
// changes. The country listener keeps the R8 name the app's implementers use (a_2, with b()).
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountryCodePicker extends TextView {

    /** Told when the user picks another country (OnCountryChangeListener.onCountrySelected). */
    public interface a_2 {
        void b();
    }

    public interface PhoneNumberInputValidityListener {
        void onFinish(CountryCodePicker ccp, boolean isValid);
    }

    /** The number in the registered TextView, split as libphonenumber's PhoneNumber does. */
    public static class PhoneNumber {
        private final int countryCode;
        private final long nationalNumber;

        PhoneNumber(int countryCode, long nationalNumber) {
            this.countryCode = countryCode;
            this.nationalNumber = nationalNumber;
        }

        public int getCountryCode() {
            return countryCode;
        }

        public long getNationalNumber() {
            return nationalNumber;
        }
    }

    // name code, name, calling code
    private static final String[][] COUNTRIES = {
            {"AF", "Afghanistan", "93"}, {"AL", "Albania", "355"}, {"DZ", "Algeria", "213"},
            {"AR", "Argentina", "54"}, {"AM", "Armenia", "374"}, {"AU", "Australia", "61"},
            {"AT", "Austria", "43"}, {"AZ", "Azerbaijan", "994"}, {"BH", "Bahrain", "973"},
            {"BD", "Bangladesh", "880"}, {"BY", "Belarus", "375"}, {"BE", "Belgium", "32"},
            {"BA", "Bosnia and Herzegovina", "387"}, {"BR", "Brazil", "55"}, {"BG", "Bulgaria", "359"},
            {"CA", "Canada", "1"}, {"CL", "Chile", "56"}, {"CN", "China", "86"},
            {"CO", "Colombia", "57"}, {"HR", "Croatia", "385"}, {"CY", "Cyprus", "357"},
            {"CZ", "Czech Republic", "420"}, {"DK", "Denmark", "45"}, {"EG", "Egypt", "20"},
            {"EE", "Estonia", "372"}, {"FI", "Finland", "358"}, {"FR", "France", "33"},
            {"GE", "Georgia", "995"}, {"DE", "Germany", "49"}, {"GR", "Greece", "30"},
            {"HK", "Hong Kong", "852"}, {"HU", "Hungary", "36"}, {"IS", "Iceland", "354"},
            {"IN", "India", "91"}, {"ID", "Indonesia", "62"}, {"IR", "Iran", "98"},
            {"IQ", "Iraq", "964"}, {"IE", "Ireland", "353"}, {"IL", "Israel", "972"},
            {"IT", "Italy", "39"}, {"JP", "Japan", "81"}, {"JO", "Jordan", "962"},
            {"KZ", "Kazakhstan", "7"}, {"KE", "Kenya", "254"}, {"XK", "Kosovo", "383"},
            {"KW", "Kuwait", "965"}, {"LV", "Latvia", "371"}, {"LB", "Lebanon", "961"},
            {"LY", "Libya", "218"}, {"LT", "Lithuania", "370"}, {"LU", "Luxembourg", "352"},
            {"MY", "Malaysia", "60"}, {"MT", "Malta", "356"}, {"MX", "Mexico", "52"},
            {"MD", "Moldova", "373"}, {"ME", "Montenegro", "382"}, {"MA", "Morocco", "212"},
            {"NL", "Netherlands", "31"}, {"NZ", "New Zealand", "64"}, {"NG", "Nigeria", "234"},
            {"MK", "North Macedonia", "389"}, {"NO", "Norway", "47"}, {"OM", "Oman", "968"},
            {"PK", "Pakistan", "92"}, {"PS", "Palestine", "970"}, {"PE", "Peru", "51"},
            {"PH", "Philippines", "63"}, {"PL", "Poland", "48"}, {"PT", "Portugal", "351"},
            {"QA", "Qatar", "974"}, {"RO", "Romania", "40"}, {"RU", "Russia", "7"},
            {"SA", "Saudi Arabia", "966"}, {"RS", "Serbia", "381"}, {"SG", "Singapore", "65"},
            {"SK", "Slovakia", "421"}, {"SI", "Slovenia", "386"}, {"ZA", "South Africa", "27"},
            {"KR", "South Korea", "82"}, {"ES", "Spain", "34"}, {"SE", "Sweden", "46"},
            {"CH", "Switzerland", "41"}, {"SY", "Syria", "963"}, {"TW", "Taiwan", "886"},
            {"TH", "Thailand", "66"}, {"TN", "Tunisia", "216"}, {"TR", "Turkey", "90"},
            {"UA", "Ukraine", "380"}, {"AE", "United Arab Emirates", "971"}, {"GB", "United Kingdom", "44"},
            {"US", "United States", "1"}, {"VN", "Vietnam", "84"}, {"YE", "Yemen", "967"},
    };

    private String[] selected;
    private TextView phoneNumberTextView;
    private a_2 onCountryChangeListener;
    private PhoneNumberInputValidityListener validityListener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String localeCountry = Locale.getDefault().getCountry();
        selected = byNameCode(localeCountry);
        if (selected == null) {
            selected = byNameCode("US");
        }
        showSelected();
        setOnClickListener(v -> showCountryList());
    }

    private static String[] byNameCode(String nameCode) {
        for (String[] country : COUNTRIES) {
            if (country[0].equalsIgnoreCase(nameCode)) {
                return country;
            }
        }
        return null;
    }

    private void showSelected() {
        setText(selected[0] + " +" + selected[2]);
    }

    private void showCountryList() {
        String[] items = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            items[i] = COUNTRIES[i][1] + " (+" + COUNTRIES[i][2] + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(items, (dialog, which) -> {
                    select(COUNTRIES[which]);
                    dialog.dismiss();
                })
                .show();
    }

    private void select(String[] country) {
        selected = country;
        showSelected();
        if (onCountryChangeListener != null) {
            onCountryChangeListener.b();
        }
        notifyValidity();
    }

    private void notifyValidity() {
        if (validityListener != null) {
            validityListener.onFinish(this, isValid());
        }
    }

    public void setOnCountryChangeListener(a_2 listener) {
        onCountryChangeListener = listener;
    }

    public void setPhoneNumberInputValidityListener(PhoneNumberInputValidityListener listener) {
        validityListener = listener;
    }

    /** Selects the first country of the table with this calling code; an unknown code changes nothing. */
    public void setCountryForPhoneCode(int phoneCode) {
        String code = String.valueOf(phoneCode);
        for (String[] country : COUNTRIES) {
            if (country[2].equals(code)) {
                selected = country;
                showSelected();
                return;
            }
        }
    }

    /** Selects the country with this ISO code (any case); an unknown code changes nothing. */
    public void setCountryForNameCode(String nameCode) {
        String[] country = byNameCode(nameCode);
        if (country != null) {
            selected = country;
            showSelected();
        }
    }

    /** Whether a registered number field shows an example number as its hint; this stand-in shows none. */
    public void setHintExampleNumberEnabled(boolean enabled) {
    }

    public void registerPhoneNumberTextView(TextView textView) {
        phoneNumberTextView = textView;
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyValidity();
            }
        });
    }

    public String getSelectedCountryCode() {
        return selected[2];
    }

    public int getSelectedCountryCodeAsInt() {
        return Integer.parseInt(selected[2]);
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + selected[2];
    }

    public String getSelectedCountryNameCode() {
        return selected[0];
    }

    /** The national number: the digits typed, without a leading trunk 0. */
    private String nationalDigits() {
        if (phoneNumberTextView == null) {
            return "";
        }
        String digits = phoneNumberTextView.getText().toString().replaceAll("[^0-9]", "");
        while (digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        return digits;
    }

    public PhoneNumber getPhoneNumber() {
        String digits = nationalDigits();
        // More digits than a long holds cannot be a phone number; they are cut to fit.
        if (digits.length() > 18) {
            digits = digits.substring(0, 18);
        }
        return new PhoneNumber(getSelectedCountryCodeAsInt(), digits.isEmpty() ? 0L : Long.parseLong(digits));
    }

    /** The country code followed by the national number, without "+". */
    public String getFullNumber() {
        return selected[2] + nationalDigits();
    }

    /** Whether the registered number has a plausible length: 6 digits up to the 15 of E.164. */
    public boolean isValid() {
        int length = nationalDigits().length();
        return length >= 6 && length + selected[2].length() <= 15;
    }
}
