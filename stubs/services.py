#!/usr/bin/env python3
"""Stand-in for the remote services the app calls and that cannot be reached here: the
shipment-tracking SOAP service (POST /tracking), the facility-location service
(GET /locations/version, GET /locations/list) and the reverse-geocoding service
(GET /maps/api/geocode/json). Every answer is computed from the request and the JSON files in
data/ beside this script, which are re-read on each request.

Usage: python3 stubs/services.py [port]     (default port 8089, bound to 127.0.0.1 only)
"""

import hashlib
import json
import math
import os
import sys
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit
from xml.sax.saxutils import escape

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/"

# Attribute type ids of the tracking service and the shipment field each one reads.
# Ids 3/16, 4/17 and 5/18 show the same piece count, weight and volume.
FIELDS = {
    1: "statusCode", 2: "statusDate", 3: "pieces", 4: "weight", 5: "volume", 6: "shipmentId",
    7: "type", 8: "houseBill", 9: "houseBillOrigin", 10: "originCode", 11: "originCity",
    12: "originCountry", 13: "destCode", 14: "destCity", 15: "destCountry", 16: "pieces",
    17: "weight", 18: "volume", 19: "deliveryTerms", 20: "goods", 24: "containerNumber",
    25: "expressBL", 26: "product", 27: "portOfLoading", 28: "portOfDischarge",
    29: "currentVessel", 30: "placeOfAcceptance", 31: "placeOfDelivery", 32: "currentVoyage",
    33: "podDate", 34: "pickupDate", 35: "estimatedDelivery",
}
# Search results: id 6 comes last because it closes a record on the client.
LIST_IDS = [1, 2, 3, 4, 5, 7, 8, 10, 11, 13, 14, 6]
DETAIL_IDS = [i for i in sorted(FIELDS) if i >= 7]
EVENT_IDS = [(21, "status"), (22, "local"), (23, "gmt"), (40, "flight"), (43, "location")]
LEG_IDS = [(36, "to"), (37, "from"), (40, "flight"), (41, "departure"), (42, "arrival")]

FACILITY_KEYS = ["id", "facility_name", "address", "city", "postal_code", "country_code",
                 "country_name", "all", "product", "latitude", "longitude", "telephone", "fax"]


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


def local(tag):
    return tag.rsplit("}", 1)[-1]


def namespace(tag):
    return tag[1:].split("}", 1)[0] if tag.startswith("{") else ""


# ---- tracking SOAP service ----

def field(shipment, attr_id):
    """The shipment's value for an attribute id; the status code and date come from its latest
    event. ';' is replaced because the app splits search results on it."""
    key = FIELDS[attr_id]
    if key in ("statusCode", "statusDate"):
        events = shipment.get("events") or [{}]
        value = events[-1].get("code" if key == "statusCode" else "local", "")
    else:
        value = shipment.get(key, "")
    return str(value).replace(";", ",")


def attributes(pairs):
    return "".join("<attribute><attributeTypeId>%d</attributeTypeId><value>%s</value></attribute>"
                   % (i, escape(v)) for i, v in pairs)


def get_search_types(params, data):
    return "".join("<return><id>%s</id><label>%s</label></return>"
                   % (escape(t["id"]), escape(t["label"])) for t in data["searchTypes"])


def to_int(text, default):
    try:
        return int(text.strip())
    except (AttributeError, ValueError):
        return default


def search_request(params, data):
    value = (params.get("value") or "").strip().lower()
    types = [t for t in data["searchTypes"] if t["id"].lower() == (params.get("type") or "").strip().lower()]
    key = types[0]["field"] if value and types else None
    found = [s for s in data["shipments"] if key and str(s.get(key, "")).strip().lower() == value]
    if not found:
        # no match is a fault, which the app shows as its not-found text
        raise LookupError("Item not found in database")
    offset = max(to_int(params.get("offset"), 0), 0)
    count = max(to_int(params.get("maxResults"), len(found)), 0)
    return "".join("<return>%s</return>" % attributes((i, field(s, i)) for i in LIST_IDS)
                   for s in found[offset:offset + count])


def shipment_details_request(params, data):
    wanted = (params.get("shipmentId") or "").strip()
    found = [s for s in data["shipments"] if str(s["shipmentId"]) == wanted]
    if not found:
        return ""
    s = found[0]
    sections = [(1, [(i, field(s, i)) for i in DETAIL_IDS if str(s.get(FIELDS[i], "")) != ""])]
    sections += [(2, [(i, str(e.get(k, ""))) for i, k in EVENT_IDS]) for e in s.get("events", [])]
    sections += [(3, [(i, str(leg.get(k, ""))) for i, k in LEG_IDS]) for leg in s.get("legs", [])]
    return "".join("<return><sectionId>%d</sectionId>%s</return>" % (n, attributes(pairs))
                   for n, pairs in sections)


OPERATIONS = {
    "getSearchTypes": get_search_types,
    "searchRequest": search_request,
    "shipmentDetailsRequest": shipment_details_request,
}


def envelope(inner):
    return ('<?xml version="1.0" encoding="UTF-8"?><soap:Envelope xmlns:soap="%s"><soap:Body>%s'
            '</soap:Body></soap:Envelope>' % (SOAP_ENV, inner))


def fault(code, text):
    return envelope("<soap:Fault><faultcode>soap:%s</faultcode><faultstring>%s</faultstring>"
                    "</soap:Fault>" % (code, escape(text)))


def tracking(body):
    """Returns (status, SOAP reply) for one request envelope."""
    try:
        root = ET.fromstring(body)
    except ET.ParseError as e:
        return 500, fault("Client", "malformed XML: %s" % e)
    soap_body = next((c for c in root if local(c.tag) == "Body"), None)
    call = next(iter(soap_body), None) if soap_body is not None else None
    if local(root.tag) != "Envelope" or call is None:
        return 500, fault("Client", "no operation in the SOAP Body")
    op = local(call.tag)
    if op not in OPERATIONS:
        return 500, fault("Client", "unknown operation: %s" % op)
    params = {local(c.tag): (c.text or "") for c in call}
    ns = namespace(call.tag) or "urn:tracking"
    try:
        inner = OPERATIONS[op](params, load("shipments.json"))
    except LookupError as e:
        return 500, fault("Server", str(e))
    return 200, envelope('<ns:%sResponse xmlns:ns="%s">%s</ns:%sResponse>'
                         % (op, escape(ns, {'"': "&quot;"}), inner, op))


# ---- facility locations ----

def locations_version():
    with open(os.path.join(DATA, "facilities.json"), "rb") as f:
        return hashlib.sha1(f.read()).hexdigest()[:12]


def locations_list():
    return json.dumps([{k: str(f[k]) for k in FACILITY_KEYS if k in f}
                       for f in load("facilities.json")], indent=1)


# ---- reverse geocoding ----

def distance_km(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lng2 - lng1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371.0 * 2 * math.asin(min(1.0, math.sqrt(a)))


def geocode(query):
    """The nearest place's address, laid out the way the app cuts it out of the text."""
    try:
        lat, lng = (float(x) for x in parse_qs(query)["latlng"][0].split(","))
        if not (-90 <= lat <= 90 and -180 <= lng <= 180):
            raise ValueError
        places = load("places.json")
        best = min(places, key=lambda p: distance_km(lat, lng, p["lat"], p["lng"]))
    except (KeyError, ValueError, TypeError):
        return '{\n "results" : [],\n "status" : "ZERO_RESULTS"\n}\n'
    return ('{\n "results" : [\n  {\n   "formatted_address" : %s,\n'
            '   "types" : [ "street_address" ]\n  }\n ],\n "status" : "OK"\n}\n'
            % json.dumps(best["address"], ensure_ascii=False))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def reply(self, status, ctype, text):
        data = text.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if urlsplit(self.path).path != "/tracking":
            return self.reply(404, "text/plain", "not found\n")
        try:
            status, text = tracking(body)
        except Exception as e:  # a broken data file still gets a SOAP answer
            status, text = 500, fault("Server", "%s: %s" % (type(e).__name__, e))
        self.reply(status, "text/xml; charset=utf-8", text)

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == "/locations/version":
            self.reply(200, "text/plain; charset=utf-8", locations_version())
        elif url.path == "/locations/list":
            self.reply(200, "application/json; charset=utf-8", locations_list())
        elif url.path == "/maps/api/geocode/json":
            self.reply(200, "application/json; charset=utf-8", geocode(url.query))
        else:
            self.reply(404, "text/plain", "not found\n")

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("services on http://127.0.0.1:%d" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
