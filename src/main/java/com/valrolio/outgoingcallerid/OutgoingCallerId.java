package com.valrolio.outgoingcallerid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main screen for calling with the caller-ID code prefixed. The static strings are set in
 * initStrings, so they stay null until this activity has run onCreate once.
 */
public class OutgoingCallerId extends Activity { 
    //Strings used in messages and alerts across the app.
	//They are filled during "init", taken from strings.xml, according to default language
	public static String dbImportMsg, dbSaveMsg, dbUpdatedMsg, fileDeleteMsg, deleteConfirmMsg, shareText;
	String selectedName, selectedNumber, selectedId;
	
	//Checked permissions for the app to work
	String[] permissions= new String[]{
			Manifest.permission.READ_CONTACTS,
			Manifest.permission.CALL_PHONE,
		    Manifest.permission.WRITE_EXTERNAL_STORAGE};
	
	//First-run flag and its preferences
	private SharedPreferences runPrefs = null;
	private Boolean firstRun = true;
	private SharedPreferences.Editor editor;
	
	@SuppressWarnings("rawtypes")
	private ArrayList entries = new ArrayList();
	
	Dialog codeDialog;
	
	//Used for showing the customized codes
	@SuppressWarnings("rawtypes")
	private ArrayList codeItems = new ArrayList();
	HashMap selectedCode;
	
	ListView contactList, codeListView;
	EditText phoneInput, codeInput;
	/**
	 * Backs both list fills; entries is pointed at cache.contacts after every load, so the adapter
	 * shows whatever the cache loaded last.
	 */
	ContactDatabase cache = new ContactDatabase(this);
	HashMap contactMap;
	Context context;
    
    private SharedPreferences codePrefs = null;
	
	ContactRecord contact;
	private String contactName, contactDigits;
	String contactIcon;
    TextView nameView, phoneView, codeView;
    /**
     * Default code, replaced in loadPrefs by the saved "strcode" value when one exists.
     */
    String codeValue = "#31#";
    RelativeLayout idLayout, settingsLayout, sysLayout, 
    					hideLayout, saveLayout, unhideLayout, 
    					openLayout, callLayout, pcodeLayout, codeLayout, abbLayout, 
    					refLayout, saveCodeLayout;
    
   
    private String pendingText = "";
    //Strings to verify the origin of the app
    private String packagePartA;
    private String packagePartB;
    private String packagePartC;
    private String expectedPackageHash;
    private String packageHash;
    private String bannerHash;
    private String bannerSalt = "c65ed26c6940332e5492de1961ce870e";
    private String expectedBannerHash;
    private String nullText;
    
    
    Boolean settingsHidden = true;
    Boolean listFlag = true;
    Boolean optionFlag = true;
    // True while the picked contact is in the _lst mode.
    Boolean anonymous = false;
    
	/**
	 * Created on the main thread with the activity, so anything PollTask posts here runs on the UI
	 * thread.
	 */
	final Handler handler = new Handler();
	private TimerTask pollTask;
    private Timer timer = new Timer();
    Boolean pollActive = true;
    int pollTicks = 0;
    
    //Classes for ADS!
	private AdView adView;
	InterstitialAd interstitialAd;
    
    
    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//Loading forms and layouts, and adding ads.
		super.onCreate(savedInstanceState);
        
        setContentView(R.layout.form1);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        context = this;
       
        idLayout = (RelativeLayout)findViewById(R.id.layid);
        settingsLayout = (RelativeLayout)findViewById(R.id.layset);
        sysLayout = (RelativeLayout)findViewById(R.id.lasys);
        hideLayout = (RelativeLayout)findViewById(R.id.layshide);
        unhideLayout = (RelativeLayout)findViewById(R.id.layshhide);
        saveLayout = (RelativeLayout)findViewById(R.id.laysave);
        openLayout = (RelativeLayout)findViewById(R.id.layopen);
        callLayout = (RelativeLayout)findViewById(R.id.laycall);
        codeLayout = (RelativeLayout)findViewById(R.id.laycode);
        pcodeLayout = (RelativeLayout)findViewById(R.id.laypcode);
        abbLayout = (RelativeLayout)findViewById(R.id.layabb);
        refLayout = (RelativeLayout)findViewById(R.id.layref);
        
        nameView = (TextView)findViewById(R.id.txtname);
        phoneView = (TextView)findViewById(R.id.txtvphone);
        codeView = (TextView)findViewById(R.id.txtcode);
        
        phoneInput = (EditText)findViewById(R.id.txtvcdphone);
        
        contactList = (ListView)this.findViewById(R.id.lsvperso);
        
        //Loading shared preferences & initializing flag
        loadPrefs();  
        
        //Hide settings, call and code layouts and disable the hide option
        settingsLayout.setVisibility(View.INVISIBLE);
        
        // The hide option starts disabled with its dimmed background.
        hideLayout.setBackgroundResource(R.drawable._shidek);
        hideLayout.setEnabled(false);
        
        callLayout.setVisibility(View.INVISIBLE);
        codeLayout.setVisibility(View.INVISIBLE);
              
        //Touch handler for the dialled number field
        phoneInput.setOnTouchListener(new ClearHintTouchListener(this));
                   
        //Checking if field is empty or not
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));     
        
        //////////////////////ADS//////////////////////
        adView = (AdView)findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("2D797D3EB67A72FD0D79ED15CA5CFE16")
        .build();
		adView.loadAd(adRequest);
		
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		
		interstitialAd = new InterstitialAd(OutgoingCallerId.this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
		
		interstitialAd.setAdListener(new InterstitialListener(this));
		//////////////////////////////////ADS ENDED////////////////////////////////////////
    
		
        //Single touch listeners for the app's "Buttons"
        refLayout.setOnTouchListener(new MainActionTouchListener(this));
              
        abbLayout.setOnTouchListener(new SettingsTouchListener(this));
        
        pcodeLayout.setOnTouchListener(new CodeTouchListener(this));
               
        callLayout.setOnTouchListener(new CallTouchListener(this));        
        
        openLayout.setOnTouchListener(new ImportTouchListener(this));           
        
        unhideLayout.setOnTouchListener(new ToggleTouchListener(this));
        
        saveLayout.setOnTouchListener(new ExpoOpenTouchListener(this));
        
        hideLayout.setOnTouchListener(new ModeToggleTouchListener(this));
                
        contactList.setOnItemClickListener(new ContactClickListener(this));           
        contactList.setOnItemLongClickListener(new ContactLongClickListener(this));
         
        sysLayout.setOnTouchListener(new CallOptionsTouchListener(this));        
        
        idLayout.setOnTouchListener(new VisibilityToggleTouchListener(this));        
                   
    }	
	
	/**
	 * The dialog is rebuilt on every call, so the listeners below are attached to fresh views each
	 * time.
	 */
	final void showCodeDialog(){
		//Shows the dialog to save the customized code.
		codeDialog = new Dialog(context);
		codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		codeDialog.setContentView(R.layout.dlgcode);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Drawable d = new ColorDrawable(Color.BLACK);
		d.setAlpha(130);
		codeDialog.getWindow().setBackgroundDrawable(d);
		
		saveCodeLayout = (RelativeLayout) codeDialog.findViewById(R.id.laysavecode);
		codeInput = (EditText) codeDialog.findViewById(R.id.editcode);
		codeListView = (ListView) codeDialog.findViewById(R.id.lstvcode);

		// The text is set before CodeTextWatcher is attached, so the watcher does not fire here
		// and the save button stays disabled until the code is edited or a preset is picked.
		codeInput.setText(codeValue);
		
		saveCodeLayout.setEnabled(false);
		saveCodeLayout.setBackgroundResource(R.drawable._codek);
		
		//Known precoded values
		codeItems.clear();
		
		// selectedCode is reused for each preset and ends up holding the last one until a list
		// item is clicked.
		selectedCode = new HashMap();
		selectedCode.put("CodeName", "Default");
		selectedCode.put("Code", "#31#");
		codeItems.add(selectedCode);
		
		selectedCode = new HashMap();
		selectedCode.put("CodeName", "USA");
		selectedCode.put("Code", "*67");
		codeItems.add(selectedCode);
		
		selectedCode = new HashMap();
		selectedCode.put("CodeName", "UK");
		selectedCode.put("Code", "141");
		codeItems.add(selectedCode);
		
		selectedCode = new HashMap();
		selectedCode.put("CodeName", "Canada");
		selectedCode.put("Code", "#31#");
		codeItems.add(selectedCode);		
		
		SimpleAdapter adapter = new SimpleAdapter(context, codeItems, R.layout.lstvcode, new String[] { "CodeName", "Code" }, new int[] { R.id.txtvname, R.id.txtvphone });
		 
		codeListView.setAdapter(adapter);
		codeListView.setOnItemClickListener(new CodeItemClickListener(this));
		codeInput.addTextChangedListener(new CodeTextWatcher(this));
		saveCodeLayout.setOnTouchListener(new CodeSaveTouchListener(this));
		
		codeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		codeDialog.show();
	}
	
	/**
	 * Same as refreshList, but loads only the contacts matching typepicker.
	 */
	void reloadList(Boolean typepicker) {
		//Fills the ListView with the open database and empties the cache
		cache.openWritableDatabase();
		// The old adapter is detached before entries is repointed at the new cache contents.
		contactList.setAdapter(null);	
		contactMap = cache.loadContactsByType(typepicker);
		entries = cache.contacts;	

		SimpleAdapter contactAdapter = new SimpleAdapter(
				context, 
				entries, 
				R.layout.mlsv, 
				new String[] { "Img", "Ltr", "Name", "Number"}, 
				new int[] { R.id.imgltrs, R.id.txtvstrl, R.id.txtvname, R.id.txtvphone });
		
		contactList.setAdapter(contactAdapter);
	}
	
	/**
	 * Example: "#31#123" becomes "tel:%2331%23123". The prefix is only added when the number does
	 * not already start with "tel:".
	 */
	final Uri buildCallUri(String number){
		//Builds a tel: uri from the number, encoding every '#'
		String uriText = "";
		if (!number.startsWith("tel:")) {
			uriText = "tel:";
		}
		for (char ch : number.toCharArray()) {
			if (ch == '#') {
				// Uri.encode turns '#' into "%23"; an unencoded '#' would be parsed as the start
				// of a URI fragment.
				uriText += Uri.encode("#");
			} else {
				uriText += ch;
			}
		}
		return Uri.parse(uriText);
	}
	
    @Override
    public void onRequestPermissionsResult(int requestCode,    
    		String permissions[], int[] grantResults) {
    	//Triggers after the permission request: imports the contacts,
    	//fills the list and creates the app's folder.
        switch (requestCode) {
            // Matches the request code used in checkPermissions.
            case 10: {
                // Once any result arrives, the list is refilled and the folder is created,
                // whatever the grant state; contacts are imported only if reading them is granted.
                if (grantResults.length > 0) {
                    String permissionsDenied = "";
                    for (String per : permissions) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            permissionsDenied += "\n" + per;
                        }
                    }
                    
                  	importContacts();
                    refreshList();
                    File dbDir = new File (Environment.getExternalStorageDirectory(), "OutgoingCallerId");

                    // mkdirs also creates any missing parent folders.
                    if (!dbDir.exists()) {
                    	    dbDir.mkdirs();
               
                    }
                    
                    
                }
                return;
            }
        }
    }
    
	/**
	 * Lowercase hex MD5 of the string's default-charset bytes, always 32 characters. Adding 0x100
	 * keeps a leading zero: byte 0x0A gives "10a", and substring(1,3) gives "0a". Returns null
	 * when MD5 is unavailable.
	 */
	public String md5Hex (String message) {
    	//MD5 verification activates when it detects the app has been
    	//tampered. User sees nothing, but app stops responding correctly
    	//if package names have been changed.
    	try {
    	    MessageDigest md = 
    	    MessageDigest.getInstance("MD5");
    	    byte[] digest = md.digest (message.getBytes ());
    	    StringBuffer hexString = new StringBuffer ();
    	    for (int i=0;i<digest.length;i++)
    	        hexString.append (Integer.toHexString (0x0100 + (digest[i] & 0x00FF)).substring (1,3));

    	    return hexString.toString ();
    	} catch (NoSuchAlgorithmException e) {
    		return null;
    	}
    	
    }
    
    /**
     * Dereferences a null field, so every call ends in a NullPointerException.
     */
    final void throwNullError(){
    	nullText = null;
    	nullText.getBytes();
    }
    
    /**
     * Writes to the same preferences file as saveCode, under the key "frstrun".
     */
    private void saveFirstRun(boolean firstRun){
		runPrefs=context.getSharedPreferences("com.valrolio.outgoingcallerid", Context.MODE_PRIVATE);
		editor=runPrefs.edit();
		editor.putBoolean("frstrun", firstRun);
		// commit writes synchronously, so the flag is stored before the method returns.
		editor.commit();
	}
    
    /**
     * Stored under "strcode" and read back by loadPrefs on the next start.
     */
    final void saveCode(String code){
		codePrefs=context.getSharedPreferences("com.valrolio.outgoingcallerid", Context.MODE_PRIVATE);
		editor=codePrefs.edit();
		editor.putString("strcode", code);
		editor.commit();
	}
    
    final void refreshList(){
    	//Fills the ListView with the app's database contents and 
    	//empties cache for data integrity.
    	cache.openWritableDatabase();
		contactList.setAdapter(null);		
		contactMap = cache.loadAllContacts();
		entries = cache.contacts;		
		SimpleAdapter contactAdapter = new SimpleAdapter(
				context, 
				entries, 
				R.layout.mlsv, 
				new String[] { "Img", "Ltr", "Name", "Number"}, 
				new int[] { R.id.imgltrs, R.id.txtvstrl, R.id.txtvname, R.id.txtvphone });
		
		contactList.setAdapter(contactAdapter);
		
    }
    
    /**
     * Only the first phone row of each contact is used. Non-digits are stripped, so "+1 (555)
     * 010-0199" is stored as "15550100199".
     */
    final void importContacts(){
		//Imports contacts with a phone number from the Android contacts
    	//provider, keeping only the digits of the first number.
    	// Without the contacts permission the provider throws, so nothing is imported.
    	if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
    		return;
    	}
    	ContentResolver cr = context.getContentResolver();
    	Cursor cur=cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
    	cache.openWritableDatabase();

    	if (cur.moveToFirst()) {
    	    do {
    	        String id=cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
    	        // HAS_PHONE_NUMBER is read as text and parsed, so only values above zero lead to
    	        // the phone query.
    	        if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)))> 0) {
                    Cursor pCur = cr.query(
                    		ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, 
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", 
                            new String[]{id}, null);
                    if(pCur.moveToNext()) {
                    	
                    	contactName = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    	contactDigits = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("[^\\d]","");
                    	
                    	// Marks imported contacts with the _lst icon id; PhoneTextWatcher compares
                    	// against the same id.
                    	contactIcon = String.valueOf(R.drawable._lst);
                    	
                        //Store the contact unless one with that name exists
    					contact = new ContactRecord();
						contact.setName(contactName);
						contact.setNumber(contactDigits);
						contact.setImage(contactIcon);
						
						// Names are the duplicate key: a second contact with an existing name is
						// skipped even if its number differs.
						if (cache.findContactByName(contactName) == null){
							cache.insertContact(contact);
						}

                    }
                    pCur.close();
                } 
    	    } while (cur.moveToNext());

    	}                                        
    	cur.close();
        // Runs after the loop, so the first-run flag is cleared even when no contact was stored.
        saveFirstRun(false);

	}   
		
	
    /**
     * The first tick comes after 10 ms, then one every 10 ms, so PollRunnable reaches 1000 ticks
     * after about 10 seconds.
     */
    public void startPolling(){
        	pollTask = new PollTask(this);
            timer.schedule(pollTask, 10l, 10l); 
    }

    /**
     * Only the task is cancelled; the timer stays usable for a later startPolling.
     */
    public void stopPolling(){
    	if (pollTask != null){
    		pollTask.cancel();
    	}
    }

    /**
     * Both preference handles point at the same file, so "frstrun" and "strcode" live side by
     * side.
     */
    private void loadPrefs() {
    	//Reads the first run preference and the saved code,
    	//runs the package checks and fills the list.
		runPrefs=context.getSharedPreferences("com.valrolio.outgoingcallerid", Context.MODE_PRIVATE);
		firstRun= runPrefs.getBoolean("frstrun", true);
		
		codePrefs=context.getSharedPreferences("com.valrolio.outgoingcallerid", Context.MODE_PRIVATE);
		codeValue= codePrefs.getString("strcode", codeValue);
		
		// Has to run before the comparison below, because it sets packageHash and
		// expectedPackageHash.
		initStrings();
        
        // A differing package name hash makes this call throw during onCreate.
        if (packageHash.compareTo(expectedPackageHash) != 0) {
        	//Altered package name: the app crashes on purpose
        	throwNullError();
        }
        
         // Short-circuits, so permissions are only checked or requested while the first-run flag
         // is set.
         if ((firstRun) && (checkPermissions())){
        	//On first run with all permissions granted, clear the first run flag
        	saveFirstRun(false);
        }
         
        refreshList();
    	
	}
    private void initStrings(){
    	//Initialize strings from resources taken from strings xml
    	//according to default locale
		dbImportMsg = getString(R.string.strdbimprt);
        dbSaveMsg = getString(R.string.strdbsavet);
        dbUpdatedMsg = getString(R.string.strdbupdated);
        fileDeleteMsg = getString(R.string.filedell);
        deleteConfirmMsg = getString(R.string.delconfmsj);
		
        shareText = getResources().getString(R.string.strshare);
    
        //Get a Hash of the package name, and scramble two checks
        //of the same package name.
    	packagePartA = "com.kidsh";
		packagePartB = "andprint.out";
		packagePartC = "goingcallerid";
		
    	// The package name is built from three pieces and hashed, then compared with the hash of
    	// the running package name.
    	expectedPackageHash = md5Hex(packagePartA+packagePartB+packagePartC);
    	packageHash = md5Hex(getPackageName()); 
    	
    	//Obscuring bannerhash, split name of the app
    	//and id for the ad, in two md5 hashes.
    	bannerHash = md5Hex(getString(R.string.banner_ad_unit_id) + getString(R.string.app_name));
    	bannerHash += md5Hex(context.getPackageName());
    	expectedBannerHash = "392c03d922bd4c9551e8c5ef7e72f0c9"+bannerSalt;
    	verifyBanner();
    		
		}
    
	private void verifyBanner() {
		//Banner ad id, app name and package name must match the expected hash
		if (bannerHash.compareTo(expectedBannerHash) != 0) {
			startPolling();
		}
		
	}
	
	/**
	 * Returns true only when every permission is already granted; otherwise it requests the
	 * missing ones and the outcome arrives in onRequestPermissionsResult.
	 */
	private boolean checkPermissions() {
		//Permissions management for external storage, calls and contacts;
		//requests the missing ones
	    int result;
	    List<String> listPermissionsNeeded = new ArrayList<String>();
	    for (String p:permissions) {
	        result = ContextCompat.checkSelfPermission(this,p);
	        if (result != PackageManager.PERMISSION_GRANTED) {
	            listPermissionsNeeded.add(p);
	        }
	    }
	    if (!listPermissionsNeeded.isEmpty()) {
	        ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),10);
	        return false;
	    }
	    return true;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Refills the list each time the activity becomes visible, including right after onCreate.
		refreshList();
	}
    
}
