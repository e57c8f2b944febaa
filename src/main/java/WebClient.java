/*
 * Handles a MIDlet's lifecycle and holds fixed English text tables for menus, soft keys, settings,
 * errors, downloads and start-up messages. The platform calls startApp, pauseApp and destroyApp,
 * but startApp only stores a new HandlerUI built around this instance; the heavier launch work
 * sits in startPoint. startPoint picks one of three paths using two flags: initialStart, which is
 * cleared on the first run, and paused, which pauseApp sets and the resume path clears. The
 * Display, start screen and browser canvas created on the first run are kept in fields so that
 * later calls can switch back to them.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Each construction overwrites the static fields instance, startScreen and H1, so they describe
 * only the most recent instance.
 */
public class WebClient extends MIDlet implements HandlerUIIFace {
	/**
	 * Stays null until the first pass of startPoint fetches it. The resume branch, the default
	 * branch and the catch block all use it without a check.
	 */
	public Display display = null;
	/**
	 * Set only by pauseApp and cleared at the end of the resume branch. A second call to
	 * startPoint with no pause in between therefore falls through to showing the start screen.
	 */
	private boolean paused = false;
	/**
	 * True until the first pass of startPoint. It is cleared before the try block, so a failed
	 * launch is not retried on later calls.
	 */
	private boolean initialStart = true;
	/**
	 * Read only in the resume branch. When true, resuming tries to restore the screen that was
	 * showing instead of going straight to the browser canvas.
	 */
	public boolean keepScreen = false;
	/**
	 * Receives the same value that the first run stores into the canvas's a_9 field; that value is
	 * then passed to startScreen.a.
	 */
	public boolean startFlag = false;
	/**
	 * Static and shared beyond this instance; destroyApp and the fallback branches of startPoint
	 * use it.
	 */
	public static ao startScreen = null;
	/**
	 * Created on the first run after the start screen. It stays null if that run failed before
	 * reaching its construction, which is why the resume branch checks it.
	 */
	public a browserCanvas = null;
	/**
	 * Set by the constructor so static code can reach the running MIDlet.
	 */
	public static WebClient instance = null;

	/**
	 * Entries carry no keys, so each one is reached by its position, and the blank lines only
	 * group them visually. Inserting or removing a label shifts every later index. For example,
	 * the first group holds six labels, "Open" at 0 through "Exit" at 5, so "Startpage" sits at 6.
	 * Repeated labels such as "Forward" and "Back" are separate slots, and the empty string still
	 * fills its position.
	 */
	public static final String [] menuItems ={
			"Open",
			"Navigation",
			"Tools",
			"Mobile",
			"Settings",
			"Exit",

			"Startpage",
			"Enter URL",
			"Find",
			"Bookmarks",
			"Search",
			"Site",
			"Help",

			"Refresh",
			"Back",
			"Forward",
			"Save As",

			"System Settings",
			"Display Settings",
			"Network Settings",
			"Browser Settings",

			"Forward",
			"Back",
			"Window",
			"Next",
			"Previous",
			"New Tab",
			"Close Current",

			"Background",
			"New Tab",
			"Open",
			"Add Bookmark",
			"Refresh",

			"SMS",
			"Settings",
			"Copy",

			"Selected Text",
			"Selected Link",
			"Current Screen",

			"File Explorer",
			"File",
			"Download Manager",
			"Save As",

			"Shortcuts",
			"Restore Default",

			"Clear History",

			"Find",

			"Zoom Image",
			"Page Content",
			"Save to Online Disk",
			"Call",

			"Themes",
			"Switch",
			"Rotate Screen",
			"Test Network",

			"Minimize",
			"Close Others",

			"Save Image",
			"Close",

			"History",
			"Shortcut Menu",
			"Font Size",
			"Large Font",
			"Medium Font",
			"Small Fonts",

			"",

			"Refresh",
			"Send URL",
	};


	/**
	 * Index 6 is empty but occupied, so "Back" appears at both 4 and 7.
	 */
	public static final String [] softKeyLabels ={
			"Menu",
			"Cancel",
			"Save",
			"Forward",
			"Back",
			"Ok",
			"",
			"Back",
			"Switch",
			"Select",
			"Search",
	};

	public static final String [] inputLabels ={
			"Ok",
			"Cancel",
			"Empty",
			"Paste",
			"Input History",
	};

	/**
	 * Only indices 0 to 4 carry text; the ten empty strings after them still reserve indices 5 to
	 * 14.
	 */
	public static final String [] loadingMessages ={
			"Connecting",
			"Receiving Data",
			"Download Image",
			"Open Page",
			"Wait for Refresh",



			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
	};

	/**
	 * Indices 1 to 3 are empty, which keeps the low-memory warning at 4 and the record-store space
	 * message at 5.
	 */
	public static final String [] errorMessages ={
			"JAVA Program error occurred",
			"",
			"",
			"",
			"Memory low! Clear the cache, or close unwanted tabs",
			"Lack of space for RMS",
	};

	/**
	 * Holds a heading at 0, two code captions at 1 and 2, two hints at 3 and 4, an instruction at
	 * 5, and then four action labels at 6 to 9.
	 */
	public static final String[] pageErrorMessages={
			"Page Load Error",
			"Error Code:",
			"Response Code:",
			"* Please check the network configuration",
			"* This site may not be available or is too busy",
			"Please try the following steps:",
			"Back",
			"Retry",
			"Checking Network",
			"Try Search",

	};

	/**
	 * Each setting name is followed by its choices, so a choice's index is the name's index plus
	 * its offset. "Font Size" at 0 has "Small" to "Large" at 1 to 3, and "Image Quality" at 4 has
	 * its five choices at 5 to 9.
	 */
	public static final String[] settingsLabels={
			"Font Size",
			"Small",
			"Medium",
			"Large",

			"Image Quality",
			"No Image",
			"Micro",
			"Low Color",
			"Standard",
			"Full Color",

			"Network Mode",
			"Monternet",
			"Direct Internet",

			"Cache Pages",
			"Sub-Paragraph",
			"Download Block",
			"Use Default Browser",
			"HTTP",

			"Pre-Read Type",
			"Clear",
			"Open",
			"",

			"Smooth Scrolling",
			"Full Screen View",
			"System Settings",
			"Save Successfull",
			"Secondary Connection",
			"Save Login Info",
			"Auto Login",
			"Browser Type",
			"User-Agent",
			"WAP Compression Trasit",
			"Browser",
			"Page Optimization",
			"Content Folding",
			"Don't use Sub-paragraph",
			"Disable",

			"UA Type",
			"Shadow Connection(Only for Sony Ericsson non-touch screen phones)",
			"Backlight Settings",

			"Rotate Settings",
			"Left Horizontal Screen",
			"Right Horizontal Screen",

			"Scroll bar Settings",
			"Disable",

			"Proxy Settings",
			"Default Proxy",

			"Pop-up Info",
			"Don't Receive",
			"Receive",
			"Intelligent Address Input",
	};

	/**
	 * Mixes labels, prompts and long messages in one table. The empty entries are placeholders
	 * whose positions must stay so later indices do not move; for example, "Select" sits at 5 only
	 * because of the empty entry at 4.
	 */
	public static final String[] generalStrings={
			"Button",
			"Reset",
			"www.remod.example",
			"Search",
			"",

			"Select",
			"Network Normal",
			"Error in Network connection. Please contact your service provider for correct settings.",
			"Suggested to quit Ucweb and reinitialize",
			"Bookmarks",

			"History",
			"More",
			"Space Key",
			"Tip: Less available storage space, please clear disk data!",
			"",

			"",
			"",
			"",
			"Click \"OK\" will call the built-in browser to download the file; Attention: nokia s40 v3 handsets need to exit the program. Click the link to download.",
			"Unnamed",

			"Please enter a keyword",
			"Traffic Statistics",
			"",

			"Mobile Phone Number",
			"Message",
			"Send",
			"Tell a Friend",
			"UCWEB mobile phone's browser to change your computer! WWW Station and the WAP stations rapid swim, music, pictures, web pages easy to download, mailbox feature allows you to send and receive freely, strong ö!! In wap.browser.example download.",
			"Send SMS",
			"Tips",
			"Sure to exit? This is Ucweb7 beta2 remod by Remodder, visit http://remod.example Free Download Chat and Forum.",
			"Pixel",
			"Tips",

			"Copy Failed",
			"Clipboard is Empty!",
			"Clipboard",
			"Ok",
			"Modify",
			"Delete",
			"Delete All",
			"Back",
			"Login",
			"Page Info",
			"Page URL",
			"Link URL",
			"Image URL",
			"Available Memory",
			"Total Memory",
			"Operation Successful!",
			"Confirm to do this?",
			"Operation Failed!",
			"Browse...",
			"No Input Records!",
			"Page URL:",
			"Focus Image URL:",
			"Focus Link URL:",
			"Page Title:",
			"Number of Images:",
			"Number of Objects:",
			"Total Memory:",
			"Available Memory:",
			"Uploading...",
			"Download",
			"Page Cache",
			"Input History",
			"Visited History",
			"Traffic Info",
			"COOKIES",
			"Clear Successful!",
			"Edit",
			"Error",
			"Search Engine",
			"Number of Window Limited to",
			"\"OK\" will call the built-in browser to download and instal; press OK to continue, nokia s40 download mobile phone needs to exit the program. \"Cancel\" will use HTTP to download and cannot ibe installed mmediately.",
			"Hey, I play UCWEB browser, Internet reading news, read novels, download music, videos, fast and provincial traffic, recommend that you also use. To download latest ucweb(official and leaked) english versions, pls visit http://downloads.example",
			"Image",
			"Adapt to Screen",
			"File Name",
			"Install",
			"Open",
			"Save",
			"Cancel",
			": Call default phone browser to download and install",
			": Call default phone browser to download and open the file",
			": UCWEB will download the file and save it to your phone",
			"Tips",
			"",
			"",
			"Preview: Directly view file contents",
			": Not recommended options, for advanced users only",
			"(Recommended",
			"(Not recommended)",
			"Please enter the refresh interval (seconds)",
			"Set Refresh time interval of not less than 30 or greater than 999",
			"Sure to restore Ucweb original settings and delete all user data?",
			"Default key \"1\" to browse big picture",
			"Copy Successful!",
			"Copy Failed, the content is too long!",
			"Paste operation failed because of excessive content",
			"Switch to No Images Mode",
			"Switch to Standard Mode",
			"Please input text",
	};

	/**
	 * "Add Bookmark" appears at both 5 and 17, and "Path" at both 18 and 26; each is a separate
	 * slot.
	 */
	public static final String [] bookmarkStrings={
			"Bookmarks",
			"Menu",
			"Back",
			"Open",
			"Added",
			"Add Bookmark",
			"New Folder",
			"Manage",
			"Edit",
			"Move Up",
			"Move Down",
			"Goto Folder",
			"Synchronization Manager",
			"Delete",
			"Delete All",
			"Export",
			"Import",
			"Add Bookmark",
			"Path",
			"Title",
			"Address",
			"Save",
			"Edit Bookmark",
			"Modify Folder",
			"Ok",
			"Delete Bookmark?",
			"Path",
			"/",
			"Sure to delete all Bookmarks?",
			"Input incomplete, please fill it out completely and continue!",
			"Sync Bookmarks",
			"Background Open",
			"Bookmark with the same name already exists, do you want to overwrite the existing bookmark?",
	};

	public static final String[] shortcutStrings={
			"Restore Default",
			"Space Key",
			"The Shortcut key cannot be changed!",
			"Save Successful!",
	};

	public static final String[] updateStrings={
			"Check for Updates",
			"View Details",
			"Server busy, please wait to update !",
			"Download Upgrade Package (direct download with default phone browser):",
			"",
			"Download Boot Installation Address",
			"Client Upgrade",
	};

	/**
	 * Captions for fields of an OMA download descriptor sit at 2 to 9, between the confirmation
	 * prompt at 1 and the error message at 10.
	 */
	public static final String[] omaStrings={
			"OMA Download",
			"OMA agreement to determine through the download files?",
			"Type",
			"Name",
			"Size",
			"Vendor",
			"ObjectURI",
			"InstallNotifyURI",
			"NextURI",
			"InstallParam",
			"OMA describes the error, OjbectURI does not exist",
	};

	public static final String[] fileStrings={
			"File System",
			"Back",
			"Menu",
			"Open",
			"Delete",
			"Copy",
			"Paste",
			"Rename",
			"Operation",
			"Properties",
			"Location",
			"Size",
			"Modified",
			"Readable",
			"Writable",
			"Hide",
			"Name",
			"Copy Successful! Select the folder and Paste",
			"Please copy a file!",
			"Select Folder",
			"Exit",
			"Select File",
			"File Operation Failed!",
			"Download",
			"File Name",
			"Please enter the file name",
			"Save Path",
			"Please select the folder",
			"Save",
			"* Please check, the file name is too long",
			"* Please check whether the file name contains special characters",
			"File already exists. If you want to save, please modify the file name!",
			"Failed to create a file :",
			"Recommended to Change file Permissions",
			"Please try another folder",
			"Ucweb renamed the file to download because of cell phone restrictions",
			"After Downloading, rename “_” to “.” to Install Successfully",
			"Successfully added the download task ",
			"Download Successful",
			"The file doesn't support HTTP. It will be re-downloaded if you pause. Continue anyway?",
			"Files are being downloaded. Sure to Exit?",
			"Image",
			"Music",
			"Ringtones",
			"Images",
			"Video",
	};

	public static final String[] downloadStrings={
			"Switch",
			"Exit Download Manager",
			"Download Manager",
			"Stop Download",
			"Resume",
			"Re-download",
			"Delete Task",
			"Wait",
			"Pause",
			"Completed",
			"Error",
			"Delete Source File",
			"The task has already been downloaded",
			"Downloading Tasks",
			"",
			"More Info",
			"Save Path",
			"File Size",
			"Already Downloaded",
			"Speed",
			"File Explorer",
			"HTTP Support",
			"Delete All",
			"Failed to create a file",
			"Uploading...",
			"Insufficient Disk Space",
			"Remaining",
			"New Download",
			"Downloading",
			"Downloaded",
			"Start All",
			"Stop All",
	};

	public static final String[] themeStrings={
			"Themes",
			"Black",
			"Pink",
			"Classic",
			"Night Mode",
	};

	public static final String[] startupStrings={
			"Initialize",
			" UCWEB ",
			"Configuration Data",
			" Startpage Data",
			" Check for Updates",
			" UCWEB7 remod by Remodder",
			"Enter UCWEB7",
			" Cancel",
			"Test Network",
			" Welcome to UCWEB7",
			"Initializing",
			"Test Network Completed!",
			"Detecting Fonts, it may take few minutes, please be patient!",
			"",
			"",
			"",
			"Network Failure",
			"Contact your local operator on GPRS related issues",
			"Mobile Card:",
			"Unicom Card:",
			"Telecom Card:",
			"tel:10086",
			"tel:10010",
			"tel:10000",
			"Click here for dial-up:",
			"Click here to enter Startpage:",
	};

	public static final String[] tabStrings={
			"Ok",
			"Open New Tab",
			"Symbol/Paste(*)",
			"Empty",
			"Back",
			"Delete",
	};

	public static final String[] keyHintStrings={
			"Press '0' key shortcut to goto StartPage",
			"Press '9' key to move forward",
			"Press '7' key to go back",
			"Press '*' key to refresh quickly",
			"Press '1' key to New Window",
			"Press '3' key to switch windows",
			"Press '#+2' key to open bookmarks",
			"Press '1' key to New Window",
			"Press '#+4' key to bookmark",
	};
	/**
	 * Replaced on every startApp call. MIDP calls startApp at launch and again on each resume from
	 * a pause, so only the latest HandlerUI stays referenced here.
	 */
	public static HandlerUI H1;

	public WebClient(){
		// Writes the static field through this.
		this.instance=this;
	}
	/**
	 * Chooses one of three paths: first launch, resume after pauseApp, or neither. Nothing in this
	 * class calls it; startApp only builds a HandlerUI.
	 */
	public void startPoint(){
		if(this.initialStart){
			// Cleared before any step that can fail, so an exception sends later calls to the
			// other branches instead of repeating initialization.
			this.initialStart=false;
			try{
				// The display obtained here is reused by the catch block and by every later
				// branch.
				this.display = Display.getDisplay(this);
				this.startScreen = new ao(this);
				ai.g();
				ai.f();
				ai.h();
				ai.a(this, ai.a(this.startScreen));
				this.browserCanvas = new a(this);
				this.display.setCurrent(this.browserCanvas);
				this.browserCanvas.b(1);
				// A chained assignment stores the result of ai.a(ao.j_5) in the canvas's a_9 field
				// and in startFlag, and that value is then passed to startScreen.a two lines down.
				this.startFlag = (this.browserCanvas.a_9 = ai.a(ao.j_5));
				this.startScreen.e();
				this.startScreen.a(this.startFlag);
			}
			catch(Throwable e){
				// Catching Throwable also covers errors such as OutOfMemoryError; in that case the
				// start screen is shown in place of the canvas.
				this.display.setCurrent(this.startScreen);
			}
			finally{
				// The null check covers a failure while building the start screen; otherwise b
				// runs after both success and failure.
				if(this.startScreen!=null){
					this.startScreen.b();
				}
			}

		}
		else if(this.paused){
			// Resuming after a pause: bring back the screen that was shown before
			if(this.keepScreen){
				// The canvas is restored only when its b field equals 1. Otherwise the displayed
				// screen is kept, unless it is itself an instance of a, in which case the start
				// screen replaces it.
				if((this.browserCanvas != null) && (this.browserCanvas.b == 1)){
					this.display.setCurrent(this.browserCanvas);
				}
				else{
					// Setting the current displayable to itself keeps a screen that is not an
					// instance of a in front.
					if ((this.display.getCurrent() != null) && (!(this.display.getCurrent() instanceof a)))
						this.display.setCurrent(this.display.getCurrent());
					else this.display.setCurrent(this.startScreen);
				}
			}
			else if (this.browserCanvas != null) {
				this.display.setCurrent(this.browserCanvas);
			}
			// Cleared after either choice, so the next call without a pause goes to the last
			// branch.
			this.paused = false;
		}
		else{
			// Reached when startPoint runs again after the first launch with no pause in between.
			this.display.setCurrent(this.startScreen);
		}
	}

	/**
	 * Only records the pause; startPoint's resume branch later reads and clears the flag.
	 */
	protected void pauseApp(){
		this.paused = true;
	}

	/**
	 * Delegates to startScreen.r; the unconditional argument is not read.
	 */
	protected void destroyApp(boolean unconditional)
	{
		this.startScreen.r();
	}

	/**
	 * Does no launch work itself: it builds a HandlerUI over this instance and stores it in the
	 * static H1.
	 */
	public void startApp(){
		this.H1 = new HandlerUI(this);
	}

}
