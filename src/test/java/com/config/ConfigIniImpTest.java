/*
 * Tests ConfigIniImp, an INI reader behind IConfig, by writing small files into a JUnit temporary
 * folder and checking lookups on them. The tests cover section/key reads, the "Section:key" and
 * bare-key forms, keys before any header landing in SYSTEM, ${...} substitution and
 * trailing-comment handling. They also cover re-reading an edited file in synchronized mode,
 * instance sharing by createConfig until close, and a missing file throwing. Tests share no files,
 * since the rule gives each test a fresh folder.
 */
package com.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigIniImpTest
{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	/**
	 * Writes the text as UTF-8 to the named file under the temporary folder, replacing any earlier
	 * content. synchronizedConfigRereadsEdits relies on this to edit a file in place.
	 */
	private File ini(String name,String text) throws Exception
	{
		File file=new File(tmp.getRoot(),name);
		Files.write(file.toPath(),text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/**
	 * The fixture places top=0 before any header, gives host a trailing comment, lets url refer to
	 * ${host}, and puts a blank line before [Db].
	 */
	private static final String TEXT="top=0\n# a comment line\n[App]\nhost = localhost # trailing\nurl=${host}\n\n[Db]\nport=5432\n";

	@Test
	public void readsBySectionAndKeyAndCommand() throws Exception
	{
		IConfig cfg=new ConfigIniImp(ini("a.ini",TEXT));
		assertEquals("localhost",cfg.getParam("App","host"));
		// An unknown section or key yields an empty string rather than null.
		assertEquals("",cfg.getParam("Nope","host"));
		assertEquals("",cfg.getParam("App","nope"));
		assertEquals("5432",cfg.getParam("Db:port"));
		// A bare key still finds port in Db, although no section is named.
		assertEquals("5432",cfg.getParam("port"));
		assertEquals("0",cfg.getParam("SYSTEM","top"));
		assertEquals("localhost",cfg.getParam("App","url"));
		// The three sections are SYSTEM (from the header-less top line), App and Db.
		assertEquals(3,cfg.getFieldCount());
		assertEquals(new HashSet<String>(Arrays.asList("host","url")),cfg.getField("App").getKeySet());
	}

	@Test
	public void keepsTrailingCommentWhenAsked() throws Exception
	{
		// With true as the second argument, the text after # stays part of the value.
		IConfig cfg=new ConfigIniImp(ini("a.ini",TEXT),true,false);
		assertEquals("localhost # trailing",cfg.getParam("App","host"));
	}

	@Test
	public void sectionHeaderWithTrailingComment() throws Exception
	{
		IConfig cfg=new ConfigIniImp(ini("b.ini","[A]\nk=1\n[B] # note\nx=2\n"));
		// The comment after [B] must not break that header, and x must not leak into section A.
		assertEquals("2",cfg.getParam("B","x"));
		assertEquals(new HashSet<String>(Arrays.asList("k")),cfg.getField("A").getKeySet());
	}

	@Test
	public void synchronizedConfigRereadsEdits() throws Exception
	{
		File file=ini("c.ini","s=1\n[A]\nk=v1\n");
		IConfig cfg=new ConfigIniImp(file,false,true);
		assertEquals("v1",cfg.getParam("A","k"));
		// This rewrites the same file, and because the third constructor argument was true, the
		// next lookups on the same object see v2 and s=2.
		ini("c.ini","s=2\n[A]\nk=v2\n");
		assertEquals("v2",cfg.getParam("A","k"));
		assertEquals("2",cfg.getParam("SYSTEM","s"));
	}

	@Test
	public void createConfigIsSharedUntilClose() throws Exception
	{
		File file=ini("d.ini",TEXT);
		IConfig first=ConfigIniImp.createConfig(file);
		// For the same file, createConfig returns one shared instance until close, after which it
		// builds a new one.
		assertSame(first,ConfigIniImp.createConfig(file));
		first.close();
		IConfig second=ConfigIniImp.createConfig(file);
		assertNotSame(first,second);
		second.close();
	}

	@Test(expected=Exception.class)
	public void missingFileThrows() throws Exception
	{
		new ConfigIniImp(new File(tmp.getRoot(),"none.ini"));
	}

	@Test
	public void envVarHasNoQuotes()
	{
		// The result must equal the raw System.getenv value, with nothing such as quotes added
		// around it.
		assertEquals(System.getenv("HOME"),ConfigIniImp.getEnvVar("HOME"));
	}
}
