/*
 * Part of the server stand-in (stubs/server): a small working replacement of the app's backend
 * for tests and local runs. This file: billing. Payments started by the app (card page from
 * api/v2/Pay, bank app from api/v2/PayBySbol, proxy orders from api/OrderPay) stay unpaid: their
 * pages send the payer back to the fail/cancel address. Only test code can make one paid, through
 * a test-side helper (src/test/java/stub/server/PaymentApproval); no request, setting or seed entry can. Also the payment proxy:
 * api/ServiceList, api/CheckPay (the step-by-step check of a payment's details), api/OrderPay and
 * api/ticket/send.
 */
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Pattern;

import stub.server.State.Account;
import stub.server.State.Order;
import stub.server.State.Payment;
import stub.server.State.Period;

import static stub.server.Json.obj;

final class Payments {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /** Seed keys of a payment service that are not part of its wire form. */
    private static final List<String> INTERNAL_KEYS = List.of("gr_code", "commission_percent", "debts");

    private final State s;
    private final String baseUrl;
    private int nextOrder = 5_000_001;

    Payments(State state, String baseUrl) {
        this.s = state;
        this.baseUrl = baseUrl;
    }

    // ---- orders and their pages ----

    private Order newOrder(String kind, double amount) {
        Order order = new Order();
        order.id = String.valueOf(nextOrder++);
        order.kind = kind;
        order.amount = amount;
        order.created = State.now();
        s.orders.put(order.id, order);
        return order;
    }

    /** A card ("card") or bank-app ("sbol") payment of an account's bill. */
    Order startForAccount(String kind, Account account, double amount, boolean insurance) {
        Order order = newOrder(kind, amount);
        order.accountId = account.id;
        order.insurance = insurance;
        order.returnUrl = baseUrl + "Home/Success?orderId=" + order.id;
        order.failUrl = baseUrl + "Home/Fail?orderId=" + order.id;
        return order;
    }

    String pageUrl(Order order) {
        return baseUrl + "pay/form/" + order.id;
    }

    /** The bank app's address; the app appends "&backUrl=..." to it. */
    String bankAppUrl(Order order) {
        return baseUrl + "sbol/pay?orderId=" + order.id;
    }

    /**
     * GET pay/form/{orderId}: where the payment page sends the payer. An unpaid order is declined
     * and goes to its fail address; one that tests approved goes to its return address. Null for an
     * unknown order.
     */
    String pageTarget(String orderId) {
        Order order = s.orders.get(orderId);
        if (order == null) {
            return null;
        }
        if (!order.paid) {
            order.status = "declined";
        }
        return order.paid ? order.returnUrl : order.failUrl;
    }

    /** GET sbol/pay?orderId=..&backUrl=..: back to the app with the bank's status. */
    String bankAppTarget(String orderId, String backUrl) {
        Order order = s.orders.get(orderId);
        if (order == null) {
            return null;
        }
        if (!order.paid) {
            order.status = "declined";
        }
        String status = order.paid ? "success" : "fail";
        String target = backUrl == null || backUrl.isEmpty()
                ? (order.paid ? order.returnUrl : order.failUrl) : backUrl;
        return target + (target.contains("?") ? "&" : "?") + "status=" + status;
    }

    // ---- proxy: services ----

    private static String param(Map<String, String> query, String name) {
        String value = query.get("find_pars." + name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** GET api/ServiceList with find_pars.* filters; every given filter must match. */
    Map<String, Object> serviceList(Map<String, String> query) {
        String group = param(query, "gr_code");
        String inn = param(query, "inn");
        String creator = param(query, "name_schet");
        String account = param(query, "schet");
        String bic = param(query, "bic");
        String barcode = param(query, "barcode");
        String name = param(query, "service_name");
        if (group == null && inn == null && creator == null && account == null && bic == null
                && barcode == null && name == null) {
            return obj("err", err(1, "Не заданы параметры поиска"), "step", "0", "summa", 0.0);
        }
        Map<String, String> code = barcode == null ? Map.of() : barcodeFields(barcode);
        if (barcode != null && code.get("payeeinn") == null) {
            return obj("err", err(2, "Штрихкод не распознан"), "step", "0", "summa", 0.0);
        }
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> service : s.services) {
            if (group != null && !group.equals(Json.str(service, "gr_code"))
                    || inn != null && !Json.text(service, "inn").startsWith(inn)
                    || creator != null && !contains(Json.text(service, "name_schet"), creator)
                    || account != null && !account.equals(Json.text(service, "schet"))
                    || bic != null && !bic.equals(Json.text(service, "bic"))
                    || name != null && !contains(Json.text(service, "name_serv"), name)
                    || barcode != null && !code.get("payeeinn").equals(Json.text(service, "inn"))) {
                continue;
            }
            Map<String, Object> wire = wireService(service, null);
            String personalAccount = code.get("persacc");
            if (personalAccount != null) {
                for (Map<String, Object> par : Json.maps(wire, "pars")) {
                    if (Integer.valueOf(1).equals(Json.integer(par, "from_debt"))) {
                        par.put("value", personalAccount);
                    }
                }
            }
            found.add(wire);
        }
        Double sum = code.get("sum") == null ? null : parseOrNull(code.get("sum"));
        return obj("err", err(0, ""), "services", found, "step", "0",
                "summa", sum == null ? 0.0 : Json.money(sum / 100.0));
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase().contains(part.toLowerCase());
    }

    private static Double parseOrNull(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The fields of a payment QR code ("ST00012|Name=...|PayeeINN=...|PersAcc=...|Sum=..."). */
    private static Map<String, String> barcodeFields(String barcode) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : barcode.split("\\|")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                fields.put(part.substring(0, eq).trim().toLowerCase(), part.substring(eq + 1).trim());
            }
        }
        return fields;
    }

    private static Map<String, Object> err(int code, String description) {
        return obj("code", code, "description", description, "need_confirm", "0");
    }

    private Map<String, Object> seedService(Map<String, Object> requested) {
        Long id = requested == null ? null : Json.number(requested, "serv_id") == null ? null
                : Json.number(requested, "serv_id").longValue();
        for (Map<String, Object> service : s.services) {
            Double seedId = Json.number(service, "serv_id");
            if (id != null && seedId != null && seedId.longValue() == id) {
                return service;
            }
        }
        return null;
    }

    /** A parameter with every field the app requires present. */
    private static Map<String, Object> wirePar(Map<String, Object> par, String value) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("step", Json.text(par, "step"));
        p.put("name", Json.text(par, "name"));
        p.put("fullName", Json.text(par, "fullName"));
        p.put("comment", Json.text(par, "comment"));
        p.put("type", Json.str(par, "type") == null ? "C" : Json.str(par, "type"));
        for (String key : new String[] {"min_length", "max_length", "isValidateOnLine", "isRequired",
                "isVisible", "isScanable", "isEditable", "isPrinted", "double_input", "from_debt"}) {
            Integer number = Json.integer(par, key);
            int fallback = key.equals("isVisible") || key.equals("isEditable") || key.equals("isPrinted") ? 1 : 0;
            p.put(key, number == null ? fallback : number);
        }
        p.put("value", value != null ? value : Json.text(par, "value"));
        p.put("reg_exp", Json.text(par, "reg_exp"));
        Object list = Json.get(par, "par_list");
        if (list != null) {
            p.put("par_list", Json.copy(list));
        }
        return p;
    }

    /** The wire form of a seed service, with parameter values taken from the request's copy. */
    private Map<String, Object> wireService(Map<String, Object> service, Map<String, Object> requested) {
        Map<String, Object> wire = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : service.entrySet()) {
            if (!INTERNAL_KEYS.contains(e.getKey()) && !e.getKey().equals("pars")) {
                wire.put(e.getKey(), Json.copy(e.getValue()));
            }
        }
        Map<String, String> values = values(requested);
        List<Object> pars = new ArrayList<>();
        for (Map<String, Object> par : Json.maps(service, "pars")) {
            pars.add(wirePar(par, values.get(Json.text(par, "name"))));
        }
        wire.put("pars", pars);
        return wire;
    }

    private static Map<String, String> values(Map<String, Object> requested) {
        Map<String, String> values = new LinkedHashMap<>();
        if (requested != null) {
            for (Map<String, Object> par : Json.maps(requested, "pars")) {
                values.put(Json.text(par, "name"), Json.text(par, "value"));
            }
        }
        return values;
    }

    private static TreeSet<Integer> steps(Map<String, Object> service) {
        TreeSet<Integer> steps = new TreeSet<>();
        for (Map<String, Object> par : Json.maps(service, "pars")) {
            Double step = parseOrNull(Json.text(par, "step"));
            if (step != null) {
                steps.add(step.intValue());
            }
        }
        return steps;
    }

    /** Null when the step's values are fine, else what is wrong. */
    private static String checkStep(Map<String, Object> service, Map<String, String> values, int step) {
        for (Map<String, Object> par : Json.maps(service, "pars")) {
            Double parStep = parseOrNull(Json.text(par, "step"));
            if (parStep == null || parStep.intValue() != step) {
                continue;
            }
            String value = values.getOrDefault(Json.text(par, "name"), "");
            String label = "«" + Json.text(par, "fullName") + "»";
            if (value.isEmpty()) {
                if (Integer.valueOf(1).equals(Json.integer(par, "isRequired"))) {
                    return "Заполните поле " + label;
                }
                continue;
            }
            Integer min = Json.integer(par, "min_length");
            Integer max = Json.integer(par, "max_length");
            if (min != null && value.length() < min || max != null && max > 0 && value.length() > max) {
                return "Поле " + label + " должно содержать " + (min != null && min.equals(max)
                        ? min + " символов" : "от " + min + " до " + max + " символов");
            }
            String regExp = Json.text(par, "reg_exp");
            if (!regExp.isEmpty() && !Pattern.compile(regExp).matcher(value).find()) {
                return "Неверное значение поля " + label;
            }
        }
        return null;
    }

    /** The debt the service knows for the account named by the request's "from_debt" parameter. */
    private static Double debt(Map<String, Object> service, Map<String, String> values) {
        Map<String, Object> debts = Json.map(service, "debts");
        for (Map<String, Object> par : Json.maps(service, "pars")) {
            if (Integer.valueOf(1).equals(Json.integer(par, "from_debt")) && debts != null) {
                return Json.number(debts, values.getOrDefault(Json.text(par, "name"), ""));
            }
        }
        return null;
    }

    private static double commission(Map<String, Object> service, double sum) {
        Double percent = Json.number(service, "commission_percent");
        return percent == null ? 0.0 : Json.money(sum * percent / 100.0);
    }

    private static Map<String, Object> requestedService(Map<String, Object> body) {
        List<Map<String, Object>> services = Json.maps(body, "services");
        return services.isEmpty() ? null : services.get(0);
    }

    /**
     * POST api/CheckPay: step "0" opens the first step of the service's parameters; each numbered
     * step checks its values and moves to the next, then to "summa" (with the debt the service
     * knows, if any); "summa" checks the amount and moves to "pay" with the commission.
     */
    Map<String, Object> checkPay(Map<String, Object> body) {
        String step = Json.text(body, "step");
        Double sum = Json.number(body, "summa");
        Map<String, Object> requested = requestedService(body);
        Map<String, Object> service = seedService(requested);
        if (service == null) {
            return obj("step", step, "summa", sum, "err", err(2, "Услуга не найдена"));
        }
        if (Integer.valueOf(1).equals(Json.integer(service, "isClosed"))) {
            return obj("step", step, "summa", sum, "err", err(2, "Приём платежей по услуге закрыт"));
        }
        Map<String, String> values = values(requested);
        TreeSet<Integer> steps = steps(service);
        String next;
        Double commission = null;
        if (step.isEmpty() || step.equals("0")) {
            next = steps.isEmpty() ? "summa" : String.valueOf(steps.first());
        } else if (step.equals("summa") || step.equals("pay")) {
            if (sum == null || sum <= 0) {
                return answer(step, sum, null, body, service, requested, err(3, "Укажите сумму платежа"));
            }
            next = "pay";
            commission = commission(service, sum);
        } else {
            Double number = parseOrNull(step);
            if (number == null || !steps.contains(number.intValue())) {
                return answer(step, sum, null, body, service, requested, err(3, "Неизвестный шаг " + step));
            }
            String problem = checkStep(service, values, number.intValue());
            if (problem != null) {
                return answer(step, sum, null, body, service, requested, err(3, problem));
            }
            Integer higher = steps.higher(number.intValue());
            next = higher == null ? "summa" : String.valueOf(higher);
            if (higher == null) {
                Double debt = debt(service, values);
                if (debt != null) {
                    sum = debt;
                }
            }
        }
        return answer(next, sum, commission, body, service, requested, err(0, ""));
    }

    private Map<String, Object> answer(String step, Double sum, Double commission, Map<String, Object> body,
            Map<String, Object> service, Map<String, Object> requested, Map<String, Object> err) {
        return obj("step", step, "summa", sum == null ? null : Json.money(sum), "commission", commission,
                "ident_type", Json.integer(body, "ident_type") == null ? 0 : Json.integer(body, "ident_type"),
                "services", List.of(wireService(service, requested)), "err", err);
    }

    /** POST api/OrderPay: a checked "pay" step becomes an order whose page declines it. */
    Map<String, Object> orderPay(Map<String, Object> body) {
        Map<String, Object> requested = requestedService(body);
        Map<String, Object> service = seedService(requested);
        if (service == null) {
            return obj("err", err(2, "Услуга не найдена"));
        }
        Map<String, String> values = values(requested);
        Double sum = Json.number(body, "summa");
        String problem = !"pay".equals(Json.text(body, "step")) ? "Платёж не прошёл проверку" : null;
        for (int step : steps(service)) {
            problem = problem != null ? problem : checkStep(service, values, step);
        }
        if (problem == null && (sum == null || sum <= 0)) {
            problem = "Укажите сумму платежа";
        }
        String returnUrl = Json.text(body, "returnUrl");
        String failUrl = Json.text(body, "failUrl");
        if (problem == null && (returnUrl.isEmpty() || failUrl.isEmpty())) {
            problem = "Не заданы адреса возврата";
        }
        if (problem != null) {
            return obj("err", err(3, problem), "services", List.of(wireService(service, requested)));
        }
        double total = Json.money(sum + commission(service, sum));
        Order order = newOrder("proxy", total);
        order.serviceName = Json.text(service, "name_serv");
        order.returnUrl = returnUrl;
        order.failUrl = failUrl;
        return obj(
                "agent_date", State.wireDate(order.created),
                "err", err(0, ""),
                "formUrl", pageUrl(order),
                "nom_oper", "NO-" + order.id,
                "orderId", order.id,
                "services", List.of(wireService(service, requested)),
                "suip", String.format("%012d", Math.abs((long) (order.id + order.serviceName).hashCode())),
                "unicum_code", Integer.toHexString((order.id + total).hashCode()));
    }

    /** POST api/ticket/send: the receipt of a checked payment mailed to the payer. */
    Object[] sendTicket(Map<String, Object> body) {
        String address = Json.text(body, "address");
        Map<String, Object> model = Json.map(body, "orderPayModel");
        if (!EMAIL.matcher(address).matches()) {
            return new Object[] {400, obj("err", err(4, "Некорректный e-mail"))};
        }
        if (model == null || seedService(requestedService(model)) == null) {
            return new Object[] {400, obj("err", err(4, "Нет данных платежа"))};
        }
        Map<String, Object> service = seedService(requestedService(model));
        s.tickets.add(obj("address", address, "service", Json.text(service, "name_serv"),
                "summa", Json.number(model, "summa"), "date", State.wireDate(State.now())));
        s.outbox.add(obj("To", address, "Subject", "Чек об оплате: " + Json.text(service, "name_serv"),
                "Date", State.wireDate(State.now())));
        return new Object[] {200, obj("err", err(0, ""))};
    }
}
