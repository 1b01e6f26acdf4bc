#!/usr/bin/env python3
# Stand-in for the children's music app's server (its rest/android/ API), for tests and tries on
# this machine. Answers are computed from the request and data.json beside this file, as the
# JSON of BaseResponseModel: code (0 for success), msg, data (a list). Usage: server.py PORT
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)

def public(user):
    return {k: v for k, v in user.items() if k != "password"}

def login(params):
    for user in DATA["users"]:
        if user["userName"] == params.get("userName"):
            if user["password"] == params.get("password"):
                return 0, "", [public(user)]
            return 1, "密码错误", []
    return 1, "用户不存在", []

def get_user_info(params):
    users = [public(u) for u in DATA["users"] if u["userID"] == params.get("id")]
    return (0, "", users) if users else (1, "用户不存在", [])

ROUTES = {
    "user/login": login,
    "user/getUserInfo": get_user_info,
    "course/getOffLineGoods": lambda params: (0, "", DATA["goods"]),
    "course/getRecommendApps": lambda params: (0, "", DATA["apps"]),
    "course/getHotActivities": lambda params: (0, "", DATA["hotActivities"]),
    "course/getNewestVersion": lambda params: (0, "", [DATA["newestVersion"]]),
}

class Handler(BaseHTTPRequestHandler):
    def answer(self, query):
        url = urlparse(self.path)
        route = ROUTES.get(url.path.replace("/rest/android/", "", 1))
        if route is None:
            self.send_error(404)
            return
        params = {k: v[0] for k, v in parse_qs(url.query + "&" + query).items()}
        code, msg, data = route(params)
        body = json.dumps({"code": code, "msg": msg, "data": data}, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.answer("")

    def do_POST(self):
        self.answer(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"))

ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
