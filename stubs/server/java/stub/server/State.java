/*
 * Part of the server stand-in (stubs/server): a small working replacement of the app's backend
 * for tests and local runs. This file: the state the stand-in keeps (tenants, users, accounts with
 * their meters and readings, charge history, invoices, payments, requests, notifications and push
 * settings, sessions, device tokens, uploads, mail sent, payment orders), read from the seed file.
 */
package stub.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {
    /** The wire form of dates: ISO in UTC without milliseconds, as the app parses them. */
    static final DateTimeFormatter WIRE_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    static final class User {
        String id;
        String email;
        String password;
        String surname;
        boolean confirmed;
        String confirmCode;
        String resetCode;
        String tenantId;
        final List<String> accounts = new ArrayList<>();
        String currentAccountId;
    }

    static final class Zone {
        int code;
        String name;
    }

    static final class Reading {
        int zone;
        double value;
        LocalDateTime date;
        /** Who gave it, e.g. "Контролёр" or "Мобильное приложение". */
        String source;
    }

    static final class Meter {
        int id;
        String name;
        String number;
        String serviceName;
        int type;
        int ord;
        LocalDate inspectionFrom;
        LocalDate inspectionTo;
        double rate;
        final List<Zone> zones = new ArrayList<>();
        final List<Reading> readings = new ArrayList<>();

        Zone zone(int code) {
            for (Zone z : zones) {
                if (z.code == code) {
                    return z;
                }
            }
            return null;
        }

        Reading last(int zone) {
            Reading last = null;
            for (Reading r : readings) {
                if (r.zone == zone && (last == null || !r.date.isBefore(last.date))) {
                    last = r;
                }
            }
            return last;
        }
    }

    static final class Period {
        String name;
        double incoming;
        double calc;
        double recalc;
        double paid;
        double paidCancel;
        double penalty;
        double storno;
        double insurance;
        boolean insurancePaid;

        double toPay() {
            return Json.money(incoming + calc + recalc + penalty - paid + paidCancel - storno);
        }
    }

    static final class Invoice {
        String id;
        String label;
        double amount;
    }

    static final class Payment {
        double amount;
        LocalDateTime date;
        int status;
        String typeName;
    }

    static final class Request {
        int id;
        String number;
        Integer typeId;
        Integer subjectId;
        Integer subTypeId;
        int status;
        String statusName;
        LocalDateTime created;
        String name;
        String email;
        String phone;
        String text;
        String title;
        int rating;
        String ratingNote;
        final List<String> fileIds = new ArrayList<>();
    }

    static final class Notice {
        String id;
        String title;
        String text;
        String subText;
        int typeId;
        int categoryId;
        LocalDateTime created;
        boolean unread;
        String requestId;
    }

    static final class Account {
        String id;
        String payCode;
        String tenantId;
        String surname;
        String name;
        String address;
        String regionAddress;
        String streetAddress;
        double livingSpace;
        double totalArea;
        int residents;
        boolean emailOn;
        boolean noPrint;
        String notifyMessage;
        /** Switches and notices of the main screen, under their wire names ("PaymentEnabled", ...). */
        Map<String, Object> main = new LinkedHashMap<>();
        List<Map<String, Object>> persons = new ArrayList<>();
        List<Map<String, Object>> paymentLinks = new ArrayList<>();
        final List<Meter> meters = new ArrayList<>();
        final List<Period> history = new ArrayList<>();
        final List<Invoice> invoices = new ArrayList<>();
        final List<Payment> payments = new ArrayList<>();
        final List<Request> requests = new ArrayList<>();
        final List<Notice> notices = new ArrayList<>();
        final Map<Integer, Boolean> push = new LinkedHashMap<>();
        final List<Map<String, Object>> pushDevices = new ArrayList<>();

        boolean flag(String name) {
            return Boolean.TRUE.equals(Json.bool(main, name));
        }

        Period currentPeriod() {
            return history.isEmpty() ? null : history.get(history.size() - 1);
        }

        double balance() {
            Period current = currentPeriod();
            return current == null ? 0.0 : current.toPay();
        }

        Meter meter(int id) {
            for (Meter m : meters) {
                if (m.id == id) {
                    return m;
                }
            }
            return null;
        }
    }

    /** A payment started by the app: a card page, the bank app, or a proxy order. */
    static final class Order {
        String id;
        String kind;
        String accountId;
        double amount;
        boolean insurance;
        String returnUrl;
        String failUrl;
        String serviceName;
        LocalDateTime created;
        /** Set only by test code (src/test/java/stub/server/PaymentApproval). */
        boolean paid;
        /** "new", "declined" (the page was left unpaid) or "paid". */
        String status = "new";
        String reportedStatus;
    }

    static final class Upload {
        String id;
        String accountId;
        String fileName;
        long size;
    }

    final List<Map<String, Object>> tenants = new ArrayList<>();
    final List<Map<String, Object>> requestTypes = new ArrayList<>();
    final List<Map<String, Object>> pushTypes = new ArrayList<>();
    final List<Map<String, Object>> services = new ArrayList<>();
    Map<String, Object> attachments = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    final List<Map<String, String>> deviceTokens = new ArrayList<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> outbox = new ArrayList<>();
    final List<Map<String, Object>> supportMessages = new ArrayList<>();
    final List<Map<String, Object>> tickets = new ArrayList<>();
    int nextRequestId = 1000;
    int nextNoticeId = 1000;

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    /** An account by its id or by its pay code. */
    Account accountByNumber(String number) {
        Account byId = accounts.get(number);
        if (byId != null) {
            return byId;
        }
        for (Account a : accounts.values()) {
            if (a.payCode.equals(number)) {
                return a;
            }
        }
        return null;
    }

    Map<String, Object> tenant(String id) {
        for (Map<String, Object> t : tenants) {
            if (String.valueOf(Json.str(t, "Id")).equals(id)) {
                return t;
            }
        }
        return null;
    }

    static String wireDate(LocalDateTime date) {
        return date == null ? null : date.format(WIRE_DATE);
    }

    static String wireDate(LocalDate date) {
        return date == null ? null : date.atStartOfDay().format(WIRE_DATE);
    }

    static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC).withNano(0);
    }

    /** Reads "2024-03-20" or "2024-03-20T10:00:00Z". */
    static LocalDateTime parseDateTime(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        if (text.length() == 10) {
            return LocalDate.parse(text).atTime(12, 0);
        }
        return LocalDateTime.parse(text.endsWith("Z") ? text.substring(0, text.length() - 1) : text);
    }

    static LocalDate parseDate(String text) {
        LocalDateTime dateTime = parseDateTime(text);
        return dateTime == null ? null : dateTime.toLocalDate();
    }

    // ---- reading the seed ----

    @SuppressWarnings("unchecked")
    static State fromSeed(Map<String, Object> seed) {
        State s = new State();
        s.tenants.addAll(Json.maps(seed, "tenants"));
        s.requestTypes.addAll(Json.maps(seed, "requestTypes"));
        s.pushTypes.addAll(Json.maps(seed, "pushTypes"));
        s.services.addAll(Json.maps(seed, "services"));
        Map<String, Object> attachments = Json.map(seed, "attachments");
        if (attachments != null) {
            s.attachments = attachments;
        }
        for (Map<String, Object> a : Json.maps(seed, "accounts")) {
            Account account = readAccount(a, s);
            s.accounts.put(account.id, account);
        }
        for (Map<String, Object> u : Json.maps(seed, "users")) {
            User user = new User();
            user.id = Json.text(u, "userId");
            user.email = Json.text(u, "email");
            user.password = Json.text(u, "password");
            user.surname = Json.text(u, "surname");
            user.confirmed = !Boolean.FALSE.equals(Json.bool(u, "confirmed"));
            Object ids = Json.get(u, "accounts");
            if (ids instanceof List) {
                for (Object id : (List<Object>) ids) {
                    user.accounts.add(String.valueOf(id));
                }
            }
            user.currentAccountId = Json.str(u, "currentAccountId");
            if (user.currentAccountId == null && !user.accounts.isEmpty()) {
                user.currentAccountId = user.accounts.get(0);
            }
            s.users.put(user.id, user);
        }
        return s;
    }

    private static Account readAccount(Map<String, Object> a, State s) {
        Account account = new Account();
        account.id = Json.text(a, "accountId");
        account.payCode = Json.text(a, "payCode");
        account.tenantId = Json.text(a, "tenantId");
        account.surname = Json.text(a, "surname");
        account.name = Json.text(a, "name");
        account.address = Json.text(a, "address");
        account.regionAddress = Json.text(a, "regionAddress");
        account.streetAddress = Json.text(a, "streetAddress");
        account.livingSpace = orZero(Json.number(a, "livingSpace"));
        account.totalArea = orZero(Json.number(a, "totalArea"));
        account.residents = (int) orZero(Json.number(a, "residents"));
        account.emailOn = Boolean.TRUE.equals(Json.bool(a, "emailOn"));
        account.noPrint = Boolean.TRUE.equals(Json.bool(a, "noPrint"));
        account.notifyMessage = Json.str(a, "notifyMessage");
        Map<String, Object> main = Json.map(a, "main");
        if (main != null) {
            account.main = main;
        }
        account.persons = Json.maps(a, "persons");
        account.paymentLinks = Json.maps(a, "paymentLinks");
        for (Map<String, Object> m : Json.maps(a, "meters")) {
            Meter meter = new Meter();
            meter.id = Json.integer(m, "id");
            meter.name = Json.text(m, "name");
            meter.number = Json.text(m, "number");
            meter.serviceName = Json.text(m, "serviceName");
            meter.type = (int) orZero(Json.number(m, "type"));
            meter.ord = (int) orZero(Json.number(m, "ord"));
            meter.inspectionFrom = parseDate(Json.str(m, "inspectionFrom"));
            meter.inspectionTo = parseDate(Json.str(m, "inspectionTo"));
            meter.rate = orZero(Json.number(m, "rate"));
            for (Map<String, Object> z : Json.maps(m, "zones")) {
                Zone zone = new Zone();
                zone.code = Json.integer(z, "zone");
                zone.name = Json.text(z, "name");
                meter.zones.add(zone);
            }
            for (Map<String, Object> r : Json.maps(m, "readings")) {
                Reading reading = new Reading();
                reading.zone = Json.integer(r, "zone");
                reading.value = Json.number(r, "value");
                reading.date = parseDateTime(Json.str(r, "date"));
                reading.source = Json.text(r, "source");
                meter.readings.add(reading);
            }
            account.meters.add(meter);
        }
        for (Map<String, Object> p : Json.maps(a, "history")) {
            Period period = new Period();
            period.name = Json.text(p, "period");
            period.incoming = orZero(Json.number(p, "incoming"));
            period.calc = orZero(Json.number(p, "calc"));
            period.recalc = orZero(Json.number(p, "recalc"));
            period.paid = orZero(Json.number(p, "paid"));
            period.paidCancel = orZero(Json.number(p, "paidCancel"));
            period.penalty = orZero(Json.number(p, "penalty"));
            period.storno = orZero(Json.number(p, "storno"));
            period.insurance = orZero(Json.number(p, "insurance"));
            period.insurancePaid = Boolean.TRUE.equals(Json.bool(p, "insurancePaid"));
            account.history.add(period);
        }
        for (Map<String, Object> i : Json.maps(a, "invoices")) {
            Invoice invoice = new Invoice();
            invoice.id = Json.text(i, "id");
            invoice.label = Json.text(i, "label");
            invoice.amount = orZero(Json.number(i, "amount"));
            account.invoices.add(invoice);
        }
        for (Map<String, Object> p : Json.maps(a, "payments")) {
            Payment payment = new Payment();
            payment.amount = orZero(Json.number(p, "amount"));
            payment.date = parseDateTime(Json.str(p, "date"));
            payment.status = (int) orZero(Json.number(p, "status"));
            payment.typeName = Json.text(p, "type");
            account.payments.add(payment);
        }
        for (Map<String, Object> r : Json.maps(a, "requests")) {
            Request request = new Request();
            request.id = Json.integer(r, "id");
            request.number = Json.text(r, "number");
            request.typeId = Json.integer(r, "typeId");
            request.subjectId = Json.integer(r, "subjectId");
            request.subTypeId = Json.integer(r, "subTypeId");
            request.status = (int) orZero(Json.number(r, "status"));
            request.statusName = Json.text(r, "statusName");
            request.created = parseDateTime(Json.str(r, "date"));
            request.name = Json.text(r, "name");
            request.email = Json.text(r, "email");
            request.phone = Json.text(r, "phone");
            request.text = Json.text(r, "text");
            request.title = Json.str(r, "title");
            request.rating = (int) orZero(Json.number(r, "rating"));
            account.requests.add(request);
            s.nextRequestId = Math.max(s.nextRequestId, request.id + 1);
        }
        for (Map<String, Object> n : Json.maps(a, "notifications")) {
            Notice notice = new Notice();
            notice.id = Json.text(n, "id");
            notice.title = Json.text(n, "title");
            notice.text = Json.text(n, "text");
            notice.subText = Json.str(n, "subText");
            notice.typeId = (int) orZero(Json.number(n, "typeId"));
            notice.categoryId = (int) orZero(Json.number(n, "categoryId"));
            notice.created = parseDateTime(Json.str(n, "date"));
            notice.unread = Boolean.TRUE.equals(Json.bool(n, "unread"));
            notice.requestId = Json.str(n, "requestId");
            account.notices.add(notice);
        }
        Map<String, Object> push = Json.map(a, "push");
        for (Map<String, Object> type : s.pushTypes) {
            int typeId = Json.integer(type, "TypeId");
            Boolean enabled = push == null ? null : Json.bool(push, String.valueOf(typeId));
            account.push.put(typeId, enabled == null ? Boolean.TRUE.equals(Json.bool(type, "Default")) : enabled);
        }
        return account;
    }

    private static double orZero(Double value) {
        return value == null ? 0.0 : value;
    }
}
