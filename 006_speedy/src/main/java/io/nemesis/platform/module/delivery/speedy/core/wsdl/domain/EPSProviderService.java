package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * wsdlLocation is metadata only; the URL actually used is resolved from the classpath in the
 * static block.
 */
@WebServiceClient(name = "EPSProviderService", wsdlLocation = "classpath:main01.wsdl",
        targetNamespace = "http://ver01.eps.speedy.sirma.com/")
public class EPSProviderService extends Service {

    /**
     * May be null when the resource is missing; the no-argument and features-only constructors
     * then pass null to Service.
     */
    public static final URL WSDL_LOCATION;

    public static final QName SERVICE = new QName("http://ver01.eps.speedy.sirma.com/",
            "EPSProviderService");
    public static final QName EPSProviderPort = new QName("http://ver01.eps.speedy.sirma.com/",
            "EPSProviderPort");

    static {
        // Looks up the resource name without the "classpath:" prefix, since
        // ClassLoader.getResource takes a plain resource path.
        URL url = EPSProviderService.class.getClassLoader().getResource("main01.wsdl");
        // A missing WSDL is only logged at INFO and class loading goes on; failure comes later,
        // when a service is built from the null URL.
        if (url == null) {
            Logger.getLogger(EPSProviderService.class.getName()).log(Level.INFO,
                    "Can not initialize the default wsdl from {0}", "classpath:main01.wsdl");
        }
        // Assigned in every path, as a static final field must be, even when the URL is null.
        WSDL_LOCATION = url;
    }

    /**
     * @param wsdlLocation
     *            WSDL location
     */
    public EPSProviderService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * @param wsdlLocation
     *            WSDL location
     * @param serviceName
     *            service name
     */
    public EPSProviderService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public EPSProviderService() {
        // Depends on WSDL_LOCATION, so it needs main01.wsdl on the classpath.
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * @param features
     *            the features
     */
    public EPSProviderService(WebServiceFeature... features) {
        // Also uses the classpath WSDL and the default service name.
        super(WSDL_LOCATION, SERVICE, features);
    }

    /**
     * @param wsdlLocation
     *            the wsdlLocation
     * @param features
     *            the features
     */
    public EPSProviderService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    /**
     * @param wsdlLocation
     *            the wsdlLocation
     * @param serviceName
     *            the serviceName
     * @param features
     *            the features
     */
    public EPSProviderService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return returns EPSProvider
     */
    @WebEndpoint(name = "EPSProviderPort")
    public EPSProvider getEPSProviderPort() {
        // The port QName must match a port in the WSDL, or getPort fails.
        return super.getPort(EPSProviderPort, EPSProvider.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link WebServiceFeature} to configure on the proxy. Supported features
     *            not in the <code>features</code> parameter will have their default values.
     * @return returns EPSProvider
     */
    @WebEndpoint(name = "EPSProviderPort")
    public EPSProvider getEPSProviderPort(WebServiceFeature... features) {
        // Features not passed here keep their default values.
        return super.getPort(EPSProviderPort, EPSProvider.class, features);
    }

}
