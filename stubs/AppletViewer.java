/*
 * Stand-in for the applet host (a browser or appletviewer, which JDK 17 no longer ships).
 * It reads a page's applet tag and params, creates the applet, hands it an AppletStub and
 * AppletContext, and shows it in a Frame; closing the window stops and destroys the applet.
 *
 *   java -cp target/classes stubs/AppletViewer.java target/classes/ASim23.html
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext
{
	protected Map<String, String> m_params = new HashMap<>();
	protected URL m_base;
	protected Applet m_applet;
	protected boolean m_active = false;

	public static void main(String[] args) throws Exception
	{
		open(args[0]);
	}

	/**
	 * shows the page's applet in a Frame after its init() and start(), and returns it
	 */
	public static Applet open(String page) throws Exception
	{
		File file = new File(page).getAbsoluteFile();
		String html = Files.readString(file.toPath());
		AppletViewer viewer = new AppletViewer();
		viewer.m_base = file.getParentFile().toURI().toURL();

		Matcher param = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
		while (param.find())
		{
			Map<String, String> attributes = getAttributes(param.group(1));
			viewer.m_params.put(attributes.get("name").toLowerCase(), attributes.get("value"));
		}

		Matcher tag = Pattern.compile("<applet\\b([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
		if (!tag.find())
			throw new IllegalArgumentException("no applet tag in " + page);
		Map<String, String> attributes = getAttributes(tag.group(1));
		String code = attributes.get("code").replaceFirst("\\.class$", "");
		Applet applet = (Applet)Class.forName(code).getDeclaredConstructor().newInstance();
		viewer.m_applet = applet;
		applet.setStub(viewer);
		applet.setPreferredSize(new Dimension(Integer.parseInt(attributes.get("width")),
		                                      Integer.parseInt(attributes.get("height"))));

		Frame frame = new Frame(code);
		frame.add(applet);
		frame.pack();		// displayable now, so that init() can create its offscreen image
		applet.init();
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				viewer.m_active = false;
				applet.stop();
				applet.destroy();
				frame.dispose();	// with the applet's thread stopped, the program exits
			}
		});
		frame.setVisible(true);
		viewer.m_active = true;
		applet.start();
		return applet;
	}

	protected static Map<String, String> getAttributes(String text)
	{
		Map<String, String> attributes = new HashMap<>();
		Matcher m = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|(\\S+))").matcher(text);
		while (m.find())
			attributes.put(m.group(1).toLowerCase(), m.group(2) != null ? m.group(2) : m.group(3));
		return attributes;
	}

	// AppletStub

	public boolean isActive()
	{
		return m_active;
	}

	public URL getDocumentBase()
	{
		return m_base;
	}

	public URL getCodeBase()
	{
		// This stub always gives the page's folder and ignores a codebase attribute, which a real
		// host honours.
		return m_base;
	}

	public String getParameter(String name)
	{
		return m_params.get(name.toLowerCase());
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public void appletResize(int width, int height)
	{
		m_applet.setSize(width, height);
	}

	// AppletContext

	public AudioClip getAudioClip(URL url)
	{
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name)
	{
		// This stub always gives null; a real host returns the page's applet with that name.
		return null;
	}

	public Enumeration<Applet> getApplets()
	{
		return Collections.enumeration(Collections.singletonList(m_applet));
	}

	public void showDocument(URL url)
	{
	}

	public void showDocument(URL url, String target)
	{
	}

	/**
	 * This stub drops the text; a browser shows it in its status bar.
	 */
	public void showStatus(String status)
	{
	}

	public void setStream(String key, InputStream stream)
	{
	}

	public InputStream getStream(String key)
	{
		return null;
	}

	public Iterator<String> getStreamKeys()
	{
		return Collections.emptyIterator();
	}
}
