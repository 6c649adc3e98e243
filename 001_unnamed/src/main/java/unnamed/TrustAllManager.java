/*
 * An X509TrustManager that hands every check to the platform's default X509 trust manager, found
 * through TrustManagerFactory with the default algorithm and keystore when an instance is created.
 * Accepted issuers come straight from that manager. A CertificateException from a failed client or
 * server check is rethrown wrapped in the unchecked IllegalStateException, so a rejected chain
 * still ends the check with an exception.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager
{

    private final X509TrustManager platformManager = loadPlatformManager();

    private static X509TrustManager loadPlatformManager()
    {
        try
        {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);

            for (TrustManager tm : tmf.getTrustManagers())
            {
                if (tm instanceof X509TrustManager)
                {
                    return (X509TrustManager) tm;
                }
            }
        }
        catch (GeneralSecurityException ex)
        {
            throw new IllegalStateException(ex);
        }

        // Reached when the factory lists no X509TrustManager; construction then fails the same way
        // as an initialisation error.
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return platformManager.getAcceptedIssuers();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
    {
        try
        {
            platformManager.checkClientTrusted(chain, authType);
        }
        catch (CertificateException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
    {
        try
        {
            platformManager.checkServerTrusted(chain, authType);
        }
        catch (CertificateException ex)
        {
            throw new IllegalStateException(ex);
        }
    }
}
