/*
 * Stand-in for the game's scoreboard server (www.scoreboard.example) that avub reports to:
 * a small HTTP server on 127.0.0.1 keeping each game id's top ten in memory.
 * java -cp target/classes ScoreBoard PORT, then the game with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT so avub's requests reach it unchanged.
 * testbest.php?id=..&score=.. answers the score's place when it is in the top ten (and keeps it),
 * else a line starting with '*'; get1best.php?id=.. answers the lowest score of the top ten.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;

public class ScoreBoard
{
	HashMap<String,ArrayList<Integer>> tops = new HashMap<String,ArrayList<Integer>>();
	HttpServer srv;

	public ScoreBoard(int port) throws IOException
	{
		srv = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		srv.createContext("/php3/testbest.php", e -> reponds(e, testbest(param(e,"id"), Integer.parseInt(param(e,"score")))));
		srv.createContext("/php3/get1best.php", e -> {
			ArrayList<Integer> l = top(param(e,"id"));
			reponds(e, String.valueOf(l.isEmpty() ? 0 : l.get(l.size()-1)));
		});
		srv.start();
	}

	public static void main(String[] args) throws IOException
	{
		ScoreBoard sb = new ScoreBoard(args.length > 0 ? Integer.parseInt(args[0]) : 8642);
		System.out.println("ScoreBoard on 127.0.0.1:" + sb.srv.getAddress().getPort());
	}

	ArrayList<Integer> top(String id) { return tops.computeIfAbsent(id, k -> new ArrayList<Integer>()); }

	String testbest(String id, int score)
	{
		ArrayList<Integer> l = top(id);
		int pos = 0;
		while (pos < l.size() && l.get(pos) >= score) pos++;
		if (pos >= 10) return "* " + score + " is not in the top ten";
		l.add(pos, score);
		if (l.size() > 10) l.remove(10);
		return String.valueOf(pos+1);
	}

	static String param(HttpExchange e, String n)
	{
		for (String p : e.getRequestURI().getQuery().split("&"))
			if (p.startsWith(n + "=")) return p.substring(n.length()+1);
		return null;
	}

	static void reponds(HttpExchange e, String s) throws IOException
	{
		byte[] b = (s + "\n").getBytes();
		e.sendResponseHeaders(200, b.length);
		try (OutputStream os = e.getResponseBody()) { os.write(b); }
	}
}
