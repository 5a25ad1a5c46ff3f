/*
 * Builds the game window on the first screen device and runs the client, or, when the first
 * argument is "server", runs a windowless server loop. start() sets up global state through
 * Global, chooses a fullscreen or windowed layout and registers listeners that copy the window's
 * position and size into Global.SCREEN.window. It then attaches the PanelCore panel and the input
 * listeners and calls core.run(). The display helpers dispose the frame before changing its
 * decoration, and they read and write the shared Global resolution and fullscreen settings.
 */
package hom;

import hom.utils.TimeFPS;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class HOM extends JFrame {
	public PanelCore core;
	public ListenerKeys gkl;
	public ListenerMouse gml;
	public GraphicsDevice device;
	private boolean isFullScreen = false;
	
	public HOM(){
		super();		
	}	
	
	public HOM(GraphicsDevice device) {
		super(device.getDefaultConfiguration());		
		this.device = device;
		System.out.println("display mode: " + device.getDisplayMode().getWidth() + "x" + device.getDisplayMode().getHeight() + " " + device.getDisplayMode().getBitDepth() + " @ " + device.getDisplayMode().getRefreshRate() );
	}
	
	/**
	 * Sets the display mode with the nearest resolution whose refresh rate is within the configured limit.
	 * If no such mode exists, the windowed mode will be used.
	 */
	public boolean tryToSetBestDisplayMode(int width, int height) {
	    // Because difference starts at the desired area, a mode is accepted only if its area lies
	    // within one desired area of the target. For 1280x720 (921600), 1920x1080 differs by
	    // 1152000 and is rejected, while 1366x768 differs by 127488 and is accepted.
	    int desiredRes = width * height;
	    int difference = desiredRes;
	    try {
	        DisplayMode closestMode = null;
	        DisplayMode[] modes = device.getDisplayModes();
	        for (DisplayMode mode : modes) {
	            int newDifference = Math.abs(mode.getWidth() * mode.getHeight() - desiredRes);
	            // The comparison uses <=, so among equally close modes the last one in the
	            // device's list wins.
	            if (newDifference <= difference &&
	                    mode.getRefreshRate() <= Global.REFRESHRATE_LIMIT) {
	                difference = newDifference;
	                closestMode = mode;
	            }
	        }
	        // With no acceptable mode, the game falls back to windowed mode and clears the
	        // FULLSCREEN flag, so the resize listener treats the frame as windowed.
	        if (closestMode == null) {
	        	System.err.println("!! No matching modes available - desired resolution: " + desiredRes + " refreshrate limit: " + Global.REFRESHRATE_LIMIT);
	        	Global.FULLSCREEN = false;
	        	setWindowed(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT);
	        	JOptionPane.showMessageDialog(null, "Frame rate is not supported (" + Global.REFRESHRATE_LIMIT + " Hz) \nI am going to windowed mode. \nPlease change the frame rate limit (hom.cfg).");	        	
	        	return false;
	        }
	        else {
	        	try{
	        		device.setDisplayMode(closestMode);
	        		// The globals are updated only after setDisplayMode succeeds, so a failed
	        		// switch leaves the configured resolution untouched.
	        		Global.RESOLUTION_WIDTH = closestMode.getWidth();
	        		Global.RESOLUTION_HEIGHT = closestMode.getHeight();
	    	        System.out.println("closest resolution: " + closestMode.getWidth() + "x" + closestMode.getHeight() + " " + closestMode.getBitDepth() + " @ " + closestMode.getRefreshRate() );	        		
	        	}catch(Exception e){e.printStackTrace();return false;}

	        }
	    }catch (Exception e){e.printStackTrace();return false;}		
	    
	    return true;
	}
	
	public void setFullscreen(){
		// Swing allows setUndecorated only on a frame that is not displayable, so the frame is
		// disposed first.
		this.dispose(); 
		isFullScreen = device.isFullScreenSupported();
		this.setUndecorated(isFullScreen);
		this.setResizable(!isFullScreen);
		if (isFullScreen) {device.setFullScreenWindow(this); this.validate(); System.out.println("Fullscreen");this.validate();}
		else {this.pack();this.setVisible(true);}
		// The display mode is changed only after the frame has been made the full-screen window,
		// and the frame is resized to the screen only when the mode switch reports success.
		if(tryToSetBestDisplayMode(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT)){
		    this.setSize(Toolkit.getDefaultToolkit().getScreenSize());
		}
	}	
	
	public void setWindowed(int width, int height){
		//screen windowed
		this.dispose();		
		// Sizing the content pane rather than the frame makes pack() add the decorations outside
		// the requested width x height.
		getContentPane().setPreferredSize(new Dimension(width,height));
		this.pack();
		this.setLocationRelativeTo(null);
		// pack() made the frame displayable again, so it is disposed a second time before
		// setUndecorated(false) is called.
		this.dispose();
		this.setUndecorated(false);
		this.setVisible(true);
	}
	
	public void start(){
		Global.testJavaVersion();
		setResizable(false);
		// Global is set up before sound, music and layout, which all read from it.
		if(Global.STANDALONE_SERVER)Global.initServer(this);
		else Global.init(this);
		if(Global.SOUND_ENABLED) new Sound(Sounds.GAME_START,1,0).play();
		Global.music.playMusic();
		if(Global.FULLSCREEN) setFullscreen();
		else setWindowed(Global.RESOLUTION_WIDTH, Global.RESOLUTION_HEIGHT);
		
		// Without this, Swing consumes Tab for focus traversal and the key listener never receives
		// it.
		setFocusTraversalKeysEnabled(false);
		setTitle(Global.APP_NAME);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		addComponentListener(new ComponentAdapter() {public void componentMoved(ComponentEvent e) {Global.SCREEN.window.x = e.getComponent().getX();Global.SCREEN.window.y = e.getComponent().getY();}});
		addComponentListener(new ComponentAdapter() {public void componentResized(ComponentEvent e) {
			if (!Global.FULLSCREEN) {
				// Until core is assigned further down, resize events leave the stored window size
				// unchanged.
				if (core != null) {
					Global.SCREEN.window.width = Global.RESOLUTION_WIDTH;
					Global.SCREEN.window.height = Global.RESOLUTION_HEIGHT;
				}
			}
			else {
				Global.SCREEN.window.x = 0;
				Global.SCREEN.window.y = 0;
				Global.SCREEN.window.width = Global.RESOLUTION_WIDTH;
				Global.SCREEN.window.height = Global.RESOLUTION_HEIGHT;
			}
		}});
		addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {
			Global.exit();
		}});
		// The panel and input listeners are attached after the layout is chosen, and core.run() is
		// called last, on the thread that called start().
		core = new PanelCore();//it is a JPanel
		core.setDoubleBuffered(true);
		core.setIgnoreRepaint(true);
		getContentPane().add(core);//add the panel to the frame
		gkl = new ListenerKeys();
		addKeyListener(gkl);
		gml = new ListenerMouse(core);
		addMouseListener(gml);
		addMouseMotionListener(gml);	
		addMouseWheelListener(gml);
		setVisible(true);
		core.run();	
	}
	
	public static void main(String[] args) {
		// Only "server" changes behaviour; any other first argument is printed and main then
		// returns without opening a window.
		if(args.length > 0){
			System.out.println("Run with arguments: " + args[0]);
			if(args[0].equals("server")){
				System.out.println("HoM " + Global.APP_VERSION + " started as stand-alone SERVER :)");
				Global.testJavaVersion();
				Global.STANDALONE_SERVER = true;
				Global.initServer(null);
				Global.GAME_OVER = true;
				Global.PAUSE = true;	

		    	// The network server runs on its own thread while this thread runs the world
		    	// ticks.
		    	Thread mainThread = new Thread(){
		    	    public void run(){
		    	    	new LAN_serverInternet(1);
		    	    }
		    	};
		    	mainThread.start();			    
				while(true){
					TimeFPS fps = new TimeFPS();
				    Global.WORLD.run();
				    
				    // A tick that takes 7 ms with DESIRED_SPEED 20 sleeps 13 ms; a tick longer
				    // than DESIRED_SPEED gives a negative wait and no sleep.
				    int timeWait = Global.DESIRED_SPEED - (int)fps.ms();
			        try{
			        	if (timeWait > 0) Thread.sleep((timeWait));
			        }catch(InterruptedException ex){Thread.currentThread().interrupt();}

				    
				    // Once the game is over and no clients remain in MINI_SERVERS, the first
				    // multiplayer map is reloaded and the game stays paused until players join.
				    if (Global.GAME_OVER && Global.MINI_SERVERS.size() == 0) {
				    	Global.WORLD.loadMap("/data/maps/multiplayer/map01.map", null);
				        Global.GAME_OVER = false;
				        Global.PAUSE = true;
				    }
				    if (Global.MINI_SERVERS.size() == 0) Global.PAUSE = true;
				    // The desired speed is shown in ticks per second (DESIRED_SPEED 20 gives 50),
				    // and the actual value equals the tick's computation time.
				    Global.INFO = "BL: " + Global.WORLD.ground.blocksPositionMap.size() + " OBJs: " + Global.WORLD.getObjectsSize() + " SPAWN: " + Global.WORLD.respawnObjs.size() + " des. speed: " + (1000 / Global.DESIRED_SPEED) + " act. speed: " + (Global.DESIRED_SPEED - timeWait) + " wait:" + timeWait + " comp: " + fps.ms();
				}
			}
		}
		else{
			//start the app on the first screen device
			GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment(); 
			GraphicsDevice[] devices = env.getScreenDevices();	
			HOM hom = new HOM(devices[0]);
			hom.start();
		}
	}		
}
