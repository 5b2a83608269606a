/*
 * Tests the commons-pool based SAPConnectionDataSource: clients borrowed by pool properties, a
 * repository tied to lent clients, release and reuse, a borrower blocking until a client comes
 * back, and releaseAll disconnecting every client. It also drives SAPPoolableConnectionFactory and
 * SAPConnectionFactory directly on a GenericObjectPool. The blocking test relies on a third borrow
 * from pool T4 waiting.
 */
package com.obrerex.sap.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrerex.TestSAP;
import com.obrerex.sap.ISAPConnectionPoolProperties;
import com.obrerex.sap.SAPConnection;
import com.sap.mw.jco.JCO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SAPConnectionDataSourceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ISAPConnectionPoolProperties pool = TestSAP.pool("T4", TestSAP.properties(TestSAP.PASSWORD));

	@Test
	public void clientsAreBorrowedReleasedReusedAndClosedTogether() {
		JCO.Client first = SAPConnectionDataSource.getClient(pool, true);
		assertTrue(first.isAlive());
		JCO.Repository repository = SAPConnectionDataSource.getRepository(first);
		assertNotNull(repository.getFunctionTemplate("RFC_PING"));
		assertSame(repository, SAPConnectionDataSource.getRepository(first, "metacache"));
		SAPConnectionDataSource.release(first);
		// A released client is the one handed out on the next borrow.
		assertSame(first, SAPConnectionDataSource.getClient(pool, true));
		JCO.Client second = SAPConnectionDataSource.getClient(pool, true);
		assertNotSame(first, second);

		// releaseAll disconnects clients that are still lent, and later borrows get new live
		// clients.
		SAPConnectionDataSource.releaseAll();
		assertFalse(first.isAlive());
		assertFalse(second.isAlive());
		JCO.Client fresh = SAPConnectionDataSource.getClient(pool, true);
		assertTrue(fresh.isAlive());
		SAPConnectionDataSource.releaseAll();
	}

	@Test(timeout = 10000)
	public void aWaitingCallerGetsTheClientThatIsGivenBack() throws Exception {
		JCO.Client first = SAPConnectionDataSource.getClient(pool, true);
		SAPConnectionDataSource.getClient(pool, true);
		final JCO.Client[] third = new JCO.Client[1];
		// The third borrow runs on another thread. The loop below waits until that thread is
		// WAITING inside getClient before first is released, and the timeout guards against a
		// hang.
		Thread waiting = new Thread(() -> third[0] = SAPConnectionDataSource.getClient(pool, true));
		waiting.start();
		while (waiting.getState() != Thread.State.WAITING) {
			Thread.sleep(10);
		}
		SAPConnectionDataSource.release(first);
		waiting.join();
		assertSame(first, third[0]);
		SAPConnectionDataSource.releaseAll();
	}

	@Test
	public void closingAWrapperWhoseClientIsDeadFreesItsPlace() throws Exception {
		// The pool starts without a factory. borrowObject then yields a SAPPoolableConnection, so
		// the factory's constructor binds itself to gop.
		GenericObjectPool gop = new GenericObjectPool(null);
		new SAPPoolableConnectionFactory(new SAPConnectionFactory(TestSAP.properties(TestSAP.PASSWORD)), gop, false);
		SAPPoolableConnection connection = (SAPPoolableConnection) gop.borrowObject();
		// Even with its client already disconnected, close must give back the connection's slot,
		// leaving no active objects.
		connection.getClient().disconnect();
		connection.close();
		assertEquals(0, gop.getNumActive());
	}

	@Test
	public void factoryConnectsFromAPropertiesFile() throws Exception {
		File file = folder.newFile("sap.properties");
		try (OutputStream out = new FileOutputStream(file)) {
			TestSAP.properties(TestSAP.PASSWORD).store(out, null);
		}
		JCO.Client client = new SAPConnectionFactory(file.getPath()).createConnection();
		assertTrue(client.isAlive());
		SAPConnection.dispose(client);
	}

	@Test
	public void foreignClientHasNoRepository() {
		JCO.Client foreign = SAPConnection.createAutoSimpleClient(TestSAP.properties(TestSAP.PASSWORD));
		// The borrow makes sure the pool exists, yet a client made outside it still has no
		// repository.
		SAPConnectionDataSource.getClient(pool, false);
		assertNull(SAPConnectionDataSource.getRepository(foreign));
		SAPConnectionDataSource.releaseAll();
		SAPConnection.dispose(foreign);
	}
}
