/*
 * Encodes a sample mesh and compares its text and deflated binary outputs symbol by symbol, checks
 * statistics for a Schnyder wood built on another mesh, feeds MeshEncoding.check an unbalanced
 * word, and runs bad command lines in a separate JVM.
 */
package jalsaRo.test;

import static org.junit.Assert.*;

import Jcg.polyhedron.*;
import Jcg.schnyderwoods.*;
import jalsaRo.encoding.*;

import java.io.*;
import java.nio.file.*;
import java.util.zip.*;
import org.junit.Test;

public class TestEncodingTest{

	@Test
	public void compressesAndChecks() throws Exception {
		assertTrue(print(() -> TestEncoding.encode("data/sphere.binoff")).contains("Encoding check: ok"));
		String word = Files.readString(Path.of("triangulation.txt")).trim();
		assertEquals(39, word.chars().filter(s -> s == '(').count());
		DataInputStream in = new DataInputStream(new InflaterInputStream(new FileInputStream("triangulation.binzip")));
		assertEquals(word.length(), in.readInt());
		byte[] bits = in.readAllBytes();
		// Symbol i sits in byte i/4, with the first symbol in the top two bits: for i = 5 the
		// shift is 6 - 2 = 4, and & 3 keeps one index into "()12".
		for(int i = 0; i < word.length(); i++)
			assertEquals(word.charAt(i), "()12".charAt(bits[i / 4] >> 6 - 2 * (i % 4) & 3));
	}

	@Test
	public void printsStatistics(){
		Polyhedron_3 mesh = BinaryOFF.fromBinaryOFFToPolyhedron("data/bipyramid.binoff");
		PlanarTriSchnyderWood cut = new PlanarTriSchnyderWood(mesh, mesh.halfedges.get(200).getOpposite());
		cut.performTraversal();
		int incoming = 0;
		for(Vertex v : mesh.vertices)
			incoming += TestEncoding.countIncomingRedEdges(cut, v);
		assertEquals(39, incoming);
		assertTrue(print(() -> TestEncoding.stats(cut)).matches("(?s).*Total red edges: 39,.*Upper bound: 3.88.*"));
	}

	@Test
	public void checkFindsUnbalancedWord(){
		// Scanning "())(" gives opened 1, closed 1, then closed 2; the last "(" is skipped because
		// closed exceeds opened, so 2 against 1 prints wrong.
		assertTrue(print(() -> new MeshEncoding("())(", 5).check()).contains("check: wrong"));
	}

	@Test
	public void refusesBadCommandLine() throws Exception {
		assertTrue(run("").contains("argument missing"));
		assertTrue(run("none.binoff").contains("not found"));
		assertTrue(run("pom.xml").contains("wrong input format"));
	}

	static String print(Runnable job){
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		job.run();
		System.setOut(old);
		return out.toString();
	}

	static String run(String args) throws Exception {
		// 2>&1 folds the error stream into the captured output, and the arguments are spliced
		// unquoted into the shell line, so an empty string passes none.
		Process java = new ProcessBuilder("sh", "-c", "java -cp target/classes jalsaRo.test.TestEncoding " + args + " 2>&1").start();
		return new String(java.getInputStream().readAllBytes());
	}
}
