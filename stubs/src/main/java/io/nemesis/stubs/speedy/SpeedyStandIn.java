/*
 * Every answer comes from fixed in-memory lists of five sites, five offices and six streets, and
 * sessions and parcels live only in the memory of one instance, so the data proves nothing about
 * what the real Speedy service returns.
 */
package io.nemesis.stubs.speedy;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebFault;

/**
 * Stand-in for the Speedy courier's EPS SOAP service (namespace {@value #NS}, service
 * {@code EPSProviderService}, port {@code EPSProviderPort}, document/literal wrapped), on
 * {@code http://localhost:PORT/eps}: the ten operations that the program's Speedy module calls, over a
 * small data set of Bulgarian sites, offices and streets.
 * <ul>
 * <li>{@code login} opens a session for user {@value #USERNAME} with password {@value #PASSWORD}, else
 * answers the fault {@code InvalidUsernameOrPasswordException}; every other call with a session that
 * it did not open answers the fault {@code InvalidSessionException};</li>
 * <li>{@code listSitesEx} lists the sites of country 100 whose names start with the search string;
 * {@code listOffices} the offices of a site, {@code listOfficesEx} those whose names contain the
 * given text; {@code listStreets} the streets of a site whose names start with the given text;</li>
 * <li>{@code calculatePicking} prices a picking: {@value #BASE_PRICE} up to 1 kg and
 * {@value #PRICE_PER_KG} a further started kg; with cash on delivery a premium of
 * {@value #COD_PERCENT} % of the amount, at least {@value #MIN_COD_PREMIUM}, which the total holds
 * with 20 % VAT; a weight that is not positive answers the fault {@code PickingValidationException};</li>
 * <li>{@code createBillOfLading} prices the picking the same way and makes one parcel, whose
 * {@code trackParcel} then answers its operations; {@code getAllowedDaysForTaking} answers the
 * working days from the given date on.</li>
 * </ul>
 */
@WebService(name = "EPSProvider", serviceName = "EPSProviderService", portName = "EPSProviderPort", targetNamespace = SpeedyStandIn.NS)
public class SpeedyStandIn {

    public static final String NS = "http://ver01.eps.speedy.sirma.com/";
    public static final int PORT = 3082;
    public static final String USERNAME = "shop";
    public static final String PASSWORD = "shop-pass";
    public static final double BASE_PRICE = 4.5;
    public static final double PRICE_PER_KG = 0.9;
    public static final double COD_PERCENT = 1.5;
    public static final double MIN_COD_PREMIUM = 1.0;
    private static final long BULGARIA = 100L;
    private static final int BOL_CREATED = 148;

    private static final List<ResultSite> SITES = Arrays.asList(
            site(68134, "SOFIA", "1000", "SOFIA (CAPITAL)"), site(56784, "PLOVDIV", "4000", "PLOVDIV"),
            site(10135, "VARNA", "9000", "VARNA"), site(7079, "BURGAS", "8000", "BURGAS"),
            site(67800, "SOZOPOL", "8130", "BURGAS"));
    private static final Map<Long, List<ResultOffice>> OFFICES = Map.of(
            68134L, Arrays.asList(office(1, "SOFIA - CENTER"), office(2, "SOFIA - MLADOST"), office(3, "SOFIA - LOZENETS")),
            56784L, Arrays.asList(office(4, "PLOVDIV - CENTER")),
            10135L, Arrays.asList(office(5, "VARNA - PORT")));
    private static final Map<Long, List<ResultStreet>> STREETS = Map.of(
            68134L, Arrays.asList(street("VITOSHA", "bul."), street("RAKOVSKI", "ul."), street("POZITANO", "ul."), street("TSARIGRADSKO SHOSE", "bul.")),
            56784L, Arrays.asList(street("GLAVNA", "ul."), street("RUSKI", "bul.")));

    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Map<Long, List<ResultTrackPickingEx>> parcels = new ConcurrentHashMap<>();
    private final AtomicLong lastParcelId = new AtomicLong(300000000000L);

    /**
     * Serves a new stand-in on localhost at {@code port}; {@link Endpoint#stop()} ends it.
     */
    public static Endpoint start(int port) {
        return Endpoint.publish("http://localhost:" + port + "/eps", new SpeedyStandIn());
    }

    @WebResult(name = "return")
    public ResultLogin login(@WebParam(name = "username") String username, @WebParam(name = "password") String password)
            throws InvalidUsernameOrPasswordException {
        if (!USERNAME.equals(username) || !PASSWORD.equals(password)) {
            throw new InvalidUsernameOrPasswordException("Invalid username or password");
        }
        ResultLogin result = new ResultLogin();
        result.sessionId = UUID.randomUUID().toString();
        sessions.add(result.sessionId);
        return result;
    }

    /**
     * refreshSession is ignored and no session is ever removed, so a session stays active until
     * the endpoint stops; this differs from the real service, where sessions time out.
     */
    @WebResult(name = "return")
    public boolean isSessionActive(@WebParam(name = "sessionId") String sessionId, @WebParam(name = "refreshSession") boolean refreshSession) {
        return sessionId != null && sessions.contains(sessionId);
    }

    @WebResult(name = "return")
    public List<ResultSiteEx> listSitesEx(@WebParam(name = "sessionId") String sessionId, @WebParam(name = "filter") ParamFilterSite filter,
                                          @WebParam(name = "language") String language) throws InvalidSessionException {
        checkSession(sessionId);
        String start = filter == null || filter.searchString == null ? "" : filter.searchString.toUpperCase(Locale.ROOT);
        return SITES.stream()
                .filter(site -> filter != null && Long.valueOf(BULGARIA).equals(filter.countryId) && site.name.startsWith(start))
                .map(site -> {
                    ResultSiteEx result = new ResultSiteEx();
                    result.site = site;
                    return result;
                })
                .collect(Collectors.toList());
    }

    @WebResult(name = "return")
    public List<ResultOffice> listOffices(@WebParam(name = "sessionId") String sessionId, @WebParam(name = "name") String name,
                                          @WebParam(name = "siteId") Long siteId) throws InvalidSessionException {
        return listOfficesEx(sessionId, name, siteId, null, BULGARIA);
    }

    @WebResult(name = "return")
    public List<ResultOffice> listOfficesEx(@WebParam(name = "sessionId") String sessionId, @WebParam(name = "name") String name,
                                            @WebParam(name = "siteId") Long siteId, @WebParam(name = "language") String language,
                                            @WebParam(name = "countryId") Long countryId) throws InvalidSessionException {
        checkSession(sessionId);
        String part = name == null ? "" : name.toUpperCase(Locale.ROOT);
        return OFFICES.getOrDefault(siteId, List.of()).stream()
                .filter(office -> office.name.contains(part))
                .collect(Collectors.toList());
    }

    @WebResult(name = "return")
    public List<ResultStreet> listStreets(@WebParam(name = "sessionId") String sessionId, @WebParam(name = "name") String name,
                                          @WebParam(name = "siteId") long siteId, @WebParam(name = "language") String language)
            throws InvalidSessionException {
        checkSession(sessionId);
        String start = name == null ? "" : name.toUpperCase(Locale.ROOT);
        return STREETS.getOrDefault(siteId, List.of()).stream()
                .filter(street -> street.name.startsWith(start))
                .collect(Collectors.toList());
    }

    @WebResult(name = "return")
    public ResultCalculation calculatePicking(@WebParam(name = "sessionId") String sessionId, @WebParam(name = "picking") ParamPicking picking)
            throws InvalidSessionException, PickingValidationException {
        checkSession(sessionId);
        ResultCalculation result = new ResultCalculation();
        result.amounts = price(picking);
        return result;
    }

    @WebResult(name = "return")
    public ResultBOL createBillOfLading(@WebParam(name = "sessionId") String sessionId, @WebParam(name = "picking") ParamPicking picking,
                                        @WebParam(name = "language") String language) throws InvalidSessionException, PickingValidationException {
        checkSession(sessionId);
        ResultBOL result = new ResultBOL();
        result.amounts = price(picking);
        ResultParcelInfo parcel = new ResultParcelInfo();
        parcel.parcelId = lastParcelId.incrementAndGet();
        parcel.seqNo = 1;
        result.generatedParcels.add(parcel);
        ResultTrackPickingEx created = new ResultTrackPickingEx();
        created.operationCode = BOL_CREATED;
        created.operationDescription = "Bill of lading created";
        // Each parcel gets only this one operation, code 148, and nothing adds more, so
        // trackParcel never shows a parcel moving on as a real shipment would.
        parcels.put(parcel.parcelId, new ArrayList<>(List.of(created)));
        return result;
    }

    @WebResult(name = "return")
    public List<ResultTrackPickingEx> trackParcel(@WebParam(name = "sessionId") String sessionId, @WebParam(name = "parcelId") long parcelId,
                                                  @WebParam(name = "language") String language,
                                                  @WebParam(name = "returnOnlyLastOperation") boolean lastOperationOnly) throws InvalidSessionException {
        checkSession(sessionId);
        List<ResultTrackPickingEx> operations = parcels.getOrDefault(parcelId, List.of());
        return lastOperationOnly && !operations.isEmpty() ? operations.subList(operations.size() - 1, operations.size()) : operations;
    }

    @WebResult(name = "return")
    public List<XMLGregorianCalendar> getAllowedDaysForTaking(@WebParam(name = "sessionId") String sessionId,
                                                              @WebParam(name = "serviceTypeId") long serviceTypeId,
                                                              @WebParam(name = "senderSiteId") Long senderSiteId,
                                                              @WebParam(name = "senderOfficeId") Long senderOfficeId,
                                                              @WebParam(name = "minDate") XMLGregorianCalendar minDate,
                                                              @WebParam(name = "senderCountryId") Long senderCountryId,
                                                              @WebParam(name = "senderPostCode") String senderPostCode,
                                                              @WebParam(name = "senderId") Long senderId) throws InvalidSessionException {
        checkSession(sessionId);
        Calendar day = minDate == null ? Calendar.getInstance() : minDate.toGregorianCalendar();
        List<XMLGregorianCalendar> days = new ArrayList<>();
        // Gives the next five weekdays from minDate, or from today if minDate is null, and counts
        // minDate itself when it is a weekday; holidays and the service, sender site, office and
        // country are not taken into account, as the real service would.
        while (days.size() < 5) {
            int weekDay = day.get(Calendar.DAY_OF_WEEK);
            if (weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY) {
                XMLGregorianCalendar allowed = DATATYPES.newXMLGregorianCalendar();
                allowed.setYear(day.get(Calendar.YEAR));
                allowed.setMonth(day.get(Calendar.MONTH) + 1);
                allowed.setDay(day.get(Calendar.DAY_OF_MONTH));
                days.add(allowed);
            }
            day.add(Calendar.DATE, 1);
        }
        return days;
    }

    private void checkSession(String sessionId) throws InvalidSessionException {
        if (!isSessionActive(sessionId, false)) {
            throw new InvalidSessionException("Invalid session: " + sessionId);
        }
    }

    private static ResultAmounts price(ParamPicking picking) throws PickingValidationException {
        if (picking == null || picking.weightDeclared <= 0) {
            throw new PickingValidationException("Picking validation failed [Declared weight must be positive, weightDeclared]");
        }
        // A fixed tariff, not the courier's real prices. For 2.3 kg with 100 cash on delivery:
        // ceil gives 3, so net is 4.5 + 0.9 × 2 = 6.3; the premium is max(1.0, 1.5) = 1.5; the
        // total is 6.3 + 1.5 × 1.2 = 8.1, and VAT is added only to the premium.
        double net = BASE_PRICE + PRICE_PER_KG * Math.max(0, Math.ceil(picking.weightDeclared) - 1);
        double codPremium = 0;
        if (picking.amountCodBase != null && picking.amountCodBase > 0) {
            codPremium = round(Math.max(MIN_COD_PREMIUM, picking.amountCodBase * COD_PERCENT / 100));
        }
        ResultAmounts amounts = new ResultAmounts();
        amounts.codPremium = codPremium;
        amounts.total = round(net + codPremium * 1.2);
        System.out.println("Speedy stand-in: " + picking.weightDeclared + " kg, cash on delivery " + picking.amountCodBase
                + ": total " + amounts.total + ", of which cash-on-delivery premium " + codPremium + " + 20 % VAT");
        return amounts;
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static final DatatypeFactory DATATYPES = DatatypeFactory.newDefaultInstance();

    private static ResultSite site(long id, String name, String postCode, String region) {
        ResultSite site = new ResultSite();
        site.id = id;
        site.name = name;
        site.postCode = postCode;
        site.region = region;
        return site;
    }

    private static ResultOffice office(long id, String name) {
        ResultOffice office = new ResultOffice();
        office.id = id;
        office.name = name;
        return office;
    }

    private static ResultStreet street(String name, String type) {
        ResultStreet street = new ResultStreet();
        street.name = name;
        street.type = type;
        return street;
    }

    /** The parts of a site filter that the stand-in reads. */
    public static class ParamFilterSite {
        public Long countryId;
        public String searchString;
    }

    /** The parts of a picking that the price rests on. */
    public static class ParamPicking {
        public double weightDeclared;
        public Double amountCodBase;
    }

    public static class ResultLogin {
        public String sessionId;
    }

    public static class ResultSite {
        public long id;
        public String name;
        public String postCode;
        public String region;
    }

    public static class ResultSiteEx {
        public ResultSite site;
    }

    public static class ResultOffice {
        public long id;
        public String name;
    }

    public static class ResultStreet {
        public String name;
        public String type;
    }

    public static class ResultAmounts {
        public double total;
        public double codPremium;
    }

    public static class ResultCalculation {
        public ResultAmounts amounts;
    }

    public static class ResultParcelInfo {
        public long parcelId;
        public int seqNo;
    }

    public static class ResultBOL {
        public List<ResultParcelInfo> generatedParcels = new ArrayList<>();
        public ResultAmounts amounts;
    }

    public static class ResultTrackPickingEx {
        public int operationCode;
        public String operationDescription;
    }

    /** The detail of a fault: its message. */
    public static class FaultDetail {
        public String message;

        FaultDetail(String message) {
            this.message = message;
        }

        FaultDetail() {
        }
    }

    @WebFault(name = "InvalidSessionException", targetNamespace = NS)
    public static class InvalidSessionException extends Fault {
        InvalidSessionException(String message) {
            super(message);
        }
    }

    @WebFault(name = "InvalidUsernameOrPasswordException", targetNamespace = NS)
    public static class InvalidUsernameOrPasswordException extends Fault {
        InvalidUsernameOrPasswordException(String message) {
            super(message);
        }
    }

    @WebFault(name = "PickingValidationException", targetNamespace = NS)
    public static class PickingValidationException extends Fault {
        PickingValidationException(String message) {
            super(message);
        }
    }

    /** A fault whose detail carries its message. */
    public abstract static class Fault extends Exception {
        Fault(String message) {
            super(message);
        }

        public FaultDetail getFaultInfo() {
            return new FaultDetail(getMessage());
        }
    }
}
