/*
 * Starts the game client. Command-line flags are read into an optional account name and password,
 * and two bundled fonts are registered with the local graphics environment. A GameClient is then
 * built on the Swing event thread for port 6789 on the host named by the welrivia.server system
 * property. It logs in at once if any arguments were given.
 */
package welrivia;

import java.awt.GraphicsEnvironment;

import javax.swing.SwingUtilities;

import unnamed.FontLoader;
import unnamed.GameClient;

public class WelriVia
{
    /**
     * Returns an empty array when there are no arguments. Otherwise it returns two slots: slot 0
     * gets the word after the first "-a" and slot 1 the word after the first "-p", with flags
     * matched case-insensitively. Repeated flags and unknown words are ignored, and a flag with no
     * word after it leaves its slot null. For "-A bob -p x -a eve" the result is {"bob", "x"}.
     */
    private static String[] parseArgs(String[] args)
    {
        if (args.length > 0)
        {
            String arg;
            String[] ret = new String[2];
            for (int i = 0; i < args.length; i++)
            {
                arg = args[i];
                if (arg.equalsIgnoreCase("-a") && ret[0] == null)
                {
                    if (i + 1 < args.length)
                    {
                        ret[0] = args[i + 1];
                        // Steps past the value just taken so it is not read as a flag.
                        i++;
                    }
                }
                else if (arg.equalsIgnoreCase("-p") && ret[1] == null)
                {
                    if (i + 1 < args.length)
                    {
                        ret[1] = args[i + 1];
                        i++;
                    }
                }
            }

            return ret;
        }
        else
        {
            return new String[0];
        }
    }

    public static void main(String[] args)
    {
        final String[] parsed = parseArgs(args);
        // The fallback host is used only when the system property is unset.
        final String address = System.getProperty("welrivia.server", "game.server.example");

        GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // The fonts are registered before the client is scheduled, so they can be found by family
        // name when its components are built.
        graphicsEnvironment.registerFont(FontLoader.loadFont("OxygenMono.ttf"));
        graphicsEnvironment.registerFont(FontLoader.loadFont("IBMPlexSansCondensed-Regular.ttf"));

        SwingUtilities.invokeLater(() ->
        {
            GameClient client = new GameClient(address, 6789);
            // A non-empty result only means some argument was given; either slot can still be
            // null.
            if (parsed.length > 0)
                client.login(parsed[0], parsed[1]);
        });
    }
}
